package com.alvedex.sales.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Dialog that shows getLayoutId() and binds its views and clicks with ButterKnife.
 */
public abstract class AbstractDialog extends Dialog {

    public AbstractDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    public abstract int getLayoutId();
}
