/*
 * Passes a supplied row view straight to RecyclerView.ViewHolder, adding no state or behaviour of
 * its own.
 */
package com.alvedex.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义footview
 */
public class ListViewFootHolder extends RecyclerView.ViewHolder {
    public ListViewFootHolder(View itemView) {
        super(itemView);
    }
}
