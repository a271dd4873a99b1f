/*
 * Builds the bar in code with a minimum height of 48 dp and a white background. The left text view
 * acts as a button, and a single-line title is centred over the whole bar. Both are added as
 * children in that order, so the title is child 1. Callers set the title text and the click action
 * afterwards.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back button on the left and the screen title in the middle.
 */
public class TitleActionBar extends RelativeLayout {

    private final TextView mLeftButton;
    private final TextView mTitle;

    public TitleActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        // The padding is a quarter of the height: at density 2.0, 48 dp is 96 px, which gives 24
        // px on each side of the left label.
        int padding = height / 4;
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        mLeftButton = new TextView(context);
        mLeftButton.setText("返回");
        mLeftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mLeftButton.setGravity(Gravity.CENTER_VERTICAL);
        mLeftButton.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftButton, leftParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setSingleLine(true);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // The title is centred in the whole bar, not in the space beside the left button.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void addLeftButtonAction(Action action) {
        // Adapts the Action to a click listener; each call replaces the previous action.
        mLeftButton.setOnClickListener(action::action);
    }

    public interface Action {
        void action(View v);
    }
}
