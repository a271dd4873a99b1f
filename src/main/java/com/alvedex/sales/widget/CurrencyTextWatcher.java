/*
 * Text watcher built for a CurrencyEditText. It logs the text at each of the three change
 * callbacks and does not change the text. The field it is given is kept in a member but is not
 * read by any callback.
 */
package com.alvedex.sales.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvedex.sales.utiles.LogUtil;

/**
 * 涉及金额输入, 记录文本变化
 */
public class CurrencyTextWatcher implements TextWatcher {

    public CurrencyTextWatcher(CurrencyEditText currencyEditText) {
        this.currencyEditText = currencyEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogUtil.i("beforeTextChanged s = " + s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtil.i("onTextChanged s = " + s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is converted once here, and the log shows the final text after the change.
        String text = s.toString();
        LogUtil.i("afterTextChanged s = " + text);
    }
    private CurrencyEditText currencyEditText;
}
