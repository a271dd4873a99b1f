/*
 * Binds a list of payment type strings into a RecyclerView, one item_payment_type row per string,
 * with the string set as the text of tv_item_payment_type.
 */
package com.alvedex.sales.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.alvedex.sales.R;

public class PaymentTypeAdapter extends BGARecyclerViewAdapter<String> {

    public PaymentTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_payment_type);
    }
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.tv_item_payment_type, model);
    }

}
