/*
 * Lists profit estimate items as rows of a name and a money-formatted amount; setData swaps in the
 * items and refreshes, and getView inflates a fresh row for each position.
 */
package com.alvedex.sales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.CarOrderEstimateItem;
import com.alvedex.sales.utiles.NumberHelper;

import java.util.ArrayList;
import java.util.List;

public class ProfitAdapter extends BaseAdapter {
    private List<CarOrderEstimateItem> mProfitItemRequestData;
    private LayoutInflater mInflater;
    public ViewHolder holder = null;

    public ProfitAdapter(BaseActivity context) {
        this.mInflater = LayoutInflater.from(context);
        this.mProfitItemRequestData = new ArrayList<CarOrderEstimateItem>();
    }

    /**
     * A non-null list is kept by reference; null clears the current list in place, which also
     * empties any list passed in earlier.
     */
    public void setData(List<CarOrderEstimateItem> info) {
        if (info != null) {
            this.mProfitItemRequestData = info;

        } else {
            mProfitItemRequestData.clear();
        }
        notifyDataSetChanged();
    }

    public void notifyData() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mProfitItemRequestData.size();
    }

    @Override
    public Object getItem(int position) {
        return mProfitItemRequestData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder is public and overwritten on each call, so it only refers to the last row built.
        holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.item_profit_list, null);
        holder.mTvShopListName = (TextView) convertView.findViewById(R.id.tv_profit_list_name);
        holder.mShopListAddress = (TextView) convertView.findViewById(R.id.tv_profit_list_amount);
        String profitName = mProfitItemRequestData.get(position).getName();
        long profitAmount = mProfitItemRequestData.get(position).getAmount();
        // NumberHelper turns the long amount into display text before it goes into the second
        // TextView.
        String profitAmountDisplay = NumberHelper.intToStringMoneyDisplay(profitAmount);

        // The name gets a trailing colon, so a name X shows as "X:"; a null name shows as "null:"
        // because of string concatenation.
        holder.mTvShopListName.setText(profitName + ":");
        holder.mShopListAddress.setText("" + profitAmountDisplay);
        return convertView;
    }

    public final class ViewHolder {
        TextView mTvShopListName;
        TextView mShopListAddress;
    }

}
