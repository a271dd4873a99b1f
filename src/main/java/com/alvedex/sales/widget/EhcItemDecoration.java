/*
 * RecyclerView decoration that draws a 2-pixel line from the grey_2x2 drawable between each pair
 * of neighbouring children. Lines are inset 64 pixels from each side, and none is drawn below the
 * last child.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvedex.sales.R;

public class EhcItemDecoration extends RecyclerView.ItemDecoration {

    public EhcItemDecoration(Context context, int orientation) {
        drawable = context.getResources().getDrawable(R.drawable.grey_2x2);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        
        int childCount = parent.getChildCount();
        // child starts as the first view, and each pass draws under the previous child before
        // moving on.
        View child = parent.getChildAt(0);

        int left = 64;
        int right = parent.getWidth() - 64;

        int drawableHeight = 2;

        // Starting at 1 gives childCount - 1 lines. With 4 children, lines fall under children 0,
        // 1 and 2 only.
        for (int i = 1; i < childCount; i++) {
            // The line is centred on the child's bottom edge. For a bottom of 300, it spans 299 to
            // 301.
            int top = child.getBottom() - drawableHeight/2;
            int bottom = child.getBottom() + drawableHeight/2;
            // top 到 bottom 之间构成了 drawable 的高度
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
            child = parent.getChildAt(i);
        }
    }

    private Drawable drawable = null;
}
