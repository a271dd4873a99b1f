/*
 * Base for dialogs that sit on the bottom edge of the screen. On creation it pins the window to
 * the bottom, stretches it to the full screen width and applies an enter/exit animation style, so
 * subclasses only supply their content.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import com.alvedex.sales.R;
import com.alvedex.sales.utiles.ScreenUtil;

public abstract class BottomDialog extends AbstractDialog {

    public BottomDialog(@NonNull Context context) {
        // All bottom dialogs share this one window theme, and subclasses cannot pick another.
        super(context, R.style.timedialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(getContext()); //设置dialog宽度为屏幕的宽度
        // getAttributes gives the window's parameters, and the new width only takes effect once
        // they are handed back here.
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.persondialog); //添加动画

    }
}
