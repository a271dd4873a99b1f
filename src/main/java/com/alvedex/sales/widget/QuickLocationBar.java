/*
 * Draws 26 letters in equal cells down the view's height and turns a touch into the letter under
 * the finger. While the finger is down, each move into a new cell marks that cell red, tells the
 * listener once and shows the letter in the optional dialog TextView. Lifting or cancelling clears
 * the mark and hides the dialog. mChoose is the state that drawing and touch handling share.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index A-Z. Touching a letter reports it to the listener and shows it in the
 * text dialog until the finger is lifted.
 */
public class QuickLocationBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * Index of the marked letter, where -1 means none. Touch handling sets it back to -1 on each
     * lift or cancel.
     */
    private int mChoose = -1;

    public QuickLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        mListener = listener;
    }

    public void setTextDialog(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        mPaint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.RED : Color.DKGRAY);
            // With a height of 520 px each cell is 20 px and the text is 16 px if the width
            // allows. Letter i then sits on baseline 20 * i + 18, so the glyph is centred in its
            // cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales Y to a cell: Y 130 of 520 gives 6.5, which truncates to 6, the letter G. Indexes
        // outside 0..25 are dropped by the check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Staying inside the same cell sends nothing, so the listener hears each letter
                // once per entry.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.touchLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        // Every action is consumed, so the bar keeps receiving the rest of the gesture.
        return true;
    }

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(String letter);
    }
}
