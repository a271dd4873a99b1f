/*
 * Forwards each scroll change to at most one listener, adding a direction derived from the
 * vertical change; ScrollView handles the scroll itself first.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position, with the direction as orientation (1 down, -1 up).
 */
public class ObservableScrollView extends ScrollView {

    private OnScrollChangedListener mListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (mListener != null) {
            // The direction is signum(y - oldY): moving from oldY 100 to y 140 gives 1, moving
            // back to 100 gives -1, and a purely horizontal change gives 0.
            mListener.onScrollChanged(this, x, y, oldX, oldY, Integer.signum(y - oldY));
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY, int orientation);
    }
}
