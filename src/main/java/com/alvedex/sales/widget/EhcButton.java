/*
 * Button that switches between an enabled look and a greyed, unclickable look. The colour and
 * background it had when it was created are kept, so enable() can restore them.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.alvedex.sales.R;

public class EhcButton extends AppCompatButton {

    public EhcButton(Context context) {
        super(context);
    }

    public EhcButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EhcButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns at once if the button is already enabled, so repeated calls do not reset the colour
     * or background.
     */
    public void enable() {
        if (super.isEnabled()) return;
        super.setEnabled(true);
        super.setClickable(true);
        super.setTextColor(enableTextColor);
        super.setBackground(enableBackground);
    }

    public void disable() {
        // A disabled button is also made unclickable and given the greyed drawable and gray text.
        if (!super.isEnabled()) return;
        super.setEnabled(false);
        super.setClickable(false);
        super.setBackgroundResource(R.drawable.dialog_btn_unclickqable);
        super.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Field initialisers run right after the superclass constructor, so these hold the colour and
     * background the button had when it was constructed.
     */
    private int enableTextColor = super.getCurrentTextColor();
    private Drawable enableBackground = super.getBackground();
}
