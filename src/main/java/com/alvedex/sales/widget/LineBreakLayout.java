/*
 * Flow layout: onMeasure and onLayout walk the visible children in the same order with the same
 * wrap rule, so the measured height matches the rows that are placed. setInsuranceBeans rebuilds
 * the children as one check box per item, each bound to its item's checked flag.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alvedex.sales.net.entity.SalesContractInfoData;

import java.util.List;

/**
 * Lays its children out left to right and wraps to a new line when a child does not fit. Holds
 * one check box per insurance item; ticking one updates the item.
 */
public class LineBreakLayout extends ViewGroup {

    /**
     * Gap in pixels, used both between children in a row and between rows.
     */
    private final int mSpace;

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp: density 2 gives 16 px.
        mSpace = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setInsuranceBeans(List<SalesContractInfoData.InsuranceBean.ItemsBeanX> items) {
        // Drops the previous boxes so that repeated calls do not stack them up.
        removeAllViews();
        if (items == null) {
            return;
        }
        for (SalesContractInfoData.InsuranceBean.ItemsBeanX item : items) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(item.getName());
            checkBox.setChecked(item.isChecked());
            // Writes straight into the item, so the list holds the ticks without reading the boxes
            // back.
            checkBox.setOnCheckedChangeListener((button, isChecked) -> item.setChecked(isChecked));
            addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a child wider than the row on a row of its own, instead of
            // wrapping before anything is placed.
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + mSpace;
                x = 0;
                lineHeight = 0;
            }
            // x ends past a trailing gap, which usedWidth subtracts. With maxWidth 300, gap 16 and
            // widths 120, 120, 120, x goes 136, then 272; the third wraps because 272 + 120 > 300,
            // giving usedWidth 256 and two rows.
            x += w + mSpace;
            usedWidth = Math.max(usedWidth, x - mSpace);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Width comes from the assigned bounds rather than the measure spec.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + mSpace;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
