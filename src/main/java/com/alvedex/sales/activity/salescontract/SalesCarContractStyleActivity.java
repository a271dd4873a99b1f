/*
 * Plain screen that shows a sample layout titled 样例, opened from the contract screen's note row.
 */
package com.alvedex.sales.activity.salescontract;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;

/**
 * 样例
 */

public class SalesCarContractStyleActivity extends BaseActivity {

    @Override public int getLayoutId() {
        return R.layout.sales_car_contract_style_activity;
    }

    @Override public String getTitleText() {
        return "样例";
    }
}
