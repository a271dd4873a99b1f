/*
 * Collapses long text to three lines behind a toggle label. setText and clicks only mark a
 * relayout; the next measure pass decides from the full line count whether the toggle shows and
 * the text is clamped. Clicks write the new state back into the caller's array, so recycled list
 * rows keep each position's state.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvedex.sales.R;

/**
 * Text shown collapsed to a few lines, with its child expand_collapse toggling the full text of
 * its child expandable_text. The state per list position is kept in the caller's array.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mTextView;
    private TextView mButton;
    private boolean mCollapsed = true;
    /**
     * True after a text or state change; it makes the next onMeasure redo the line-count check
     * instead of a plain measure.
     */
    private boolean mRelayout;
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTextView = findViewById(R.id.expandable_text);
        mButton = findViewById(R.id.expand_collapse);
        mButton.setOnClickListener(this);
    }

    public void setText(String text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // Positions not yet in the array default to collapsed.
        mCollapsed = collapsedStatus.get(position, true);
        mButton.setText(mCollapsed ? "展开" : "收起");
        mRelayout = true;
        mTextView.setText(text);
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }
        mButton.setText(mCollapsed ? "展开" : "收起");
        mRelayout = true;
        // Triggers onMeasure, which applies the new state because mRelayout is set.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Measures with the toggle hidden and no line limit, so getLineCount reports the lines of
        // the full text.
        mButton.setVisibility(GONE);
        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text of three lines or fewer shows in full with no toggle: 2 lines stay 2.
        if (mTextView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTextView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mButton.setVisibility(VISIBLE);
        // Measures again so the three-line clamp and the now visible toggle are counted: 5 lines
        // collapsed show 3 plus the toggle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
