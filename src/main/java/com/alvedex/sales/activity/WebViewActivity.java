/*
 * Loads the address from the SALES_CONTRACT_URL intent extra into a WebView inside the
 * BaseActivity frame.
 */
package com.alvedex.sales.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;

/**
 * Shows the sales-contract preview page whose address comes in the SALES_CONTRACT_URL extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view exists already because BaseActivity.onCreate inflated getLayoutId() before
        // returning.
        WebView webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps links opening inside this WebView rather than in another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("SALES_CONTRACT_URL"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public String getTitleText() {
        return "合同预览";
    }
}
