/*
 * Text field for money amounts that exchanges values with callers as whole fen values in a long
 * and shows them as formatted text. While focused, the text is left-aligned with the cursor at the
 * end. On losing focus, non-empty text is reformatted through NumberHelper and right-aligned, so
 * typed and programmatic values look the same once the user moves on.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alvedex.sales.R;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.NumberHelper;

public class CurrencyEditText extends AppCompatEditText {

    public CurrencyEditText(Context context) {
        this(context, null);
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    /**
     * Styles default to the platform edit-text attribute, as in a plain EditText.
     */
    public CurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A zero value is shown as an empty field rather than a formatted zero, so a hint can show
     * through.
     */
    public void setFenValue(long fenValue) {
        if (fenValue == 0) {
            super.setText("");
            super.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        } else {
            String val = NumberHelper.formatFen2Yuan(fenValue);
            super.setText(val);
            super.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
        }
    }

    public long getFenValue() {
        double value = NumberHelper.toDouble(super.getText().toString(), 0D) * 100;
        return Math.round(value);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        Editable editable = super.getText();
        String val = editable.toString();
        LogUtil.i("onFocusChanged. focused = " + focused + ", direction = " + direction + ", val = " + val);
        if (focused) {
            super.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
            if (!TextUtils.isEmpty(val)) {
                // The caret move is posted, so it runs after the current focus change has been
                // handled.
                super.post(() -> super.setSelection(super.getText().length()));
            }
        } else {
            if (!TextUtils.isEmpty(val)) {
                String newVal = NumberHelper.formatCurrency(val);
                // setText is skipped when formatting changes nothing, which avoids text-change
                // callbacks that would alter nothing.
                if (!TextUtils.equals(val, newVal)) {
                    super.setText(newVal);
                }
                super.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
            } else {
                super.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
            }
        }
        // The base focus handling runs last, after the text and alignment have been adjusted.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    private void initCurrencyTextWatcher() {
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        textWatcher = new CurrencyTextWatcher(this);
        addTextChangedListener(textWatcher);
    }
    private CurrencyTextWatcher textWatcher;
}
