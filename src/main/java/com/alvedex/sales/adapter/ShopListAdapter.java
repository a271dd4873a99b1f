/*
 * Lists shops, showing each shop's name and address in a freshly inflated row and hiding either
 * line when its value is empty.
 */
package com.alvedex.sales.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.ShopListData;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseAdapter {
    /**
     * Overwritten on every getView call, so it only holds the views of the last row built.
     */
    public ShopListAdapter.ViewHolder holder = null;
    private List<ShopListData> mShopListData;
    private LayoutInflater mInflater;

    public ShopListAdapter(BaseActivity context) {
        mInflater = LayoutInflater.from(context);
        mShopListData = new ArrayList<>();
    }

    /**
     * A non-null list is kept by reference rather than copied. Null clears the list already held,
     * which may be one a caller passed in before.
     */
    public void setData(List<ShopListData> data) {
        if (data != null) {
            mShopListData = data;
        } else {
            mShopListData.clear();
        }
        notifyDataSetChanged();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mShopListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = new ShopListAdapter.ViewHolder();
        // Inflates a new row each time and ignores convertView, so there is no recycled state to
        // reset.
        convertView = mInflater.inflate(R.layout.item_shop_list, null);
        holder.mTvShopListName = (TextView) convertView.findViewById(R.id.tv_shop_list_name);
        holder.mShopListAddress = (TextView) convertView.findViewById(R.id.tv_shop_list_address);

        String name = mShopListData.get(position).getName();
        String address = mShopListData.get(position).getAddress();
        // TextUtils.isEmpty treats null and "" the same way, so either one hides the name line.
        if (!TextUtils.isEmpty(name)) {
            holder.mTvShopListName.setVisibility(View.VISIBLE);
            holder.mTvShopListName.setText(name + "");
        } else {
            holder.mTvShopListName.setVisibility(View.GONE);
            holder.mTvShopListName.setText("");
        }

        // The address follows the same rule as the name: it is visible with text when present, and
        // gone with its text cleared otherwise.
        if (!TextUtils.isEmpty(address)) {
            holder.mShopListAddress.setVisibility(View.VISIBLE);
            holder.mShopListAddress.setText(address + "");
        } else {
            holder.mShopListAddress.setVisibility(View.GONE);
            holder.mShopListAddress.setText("");
        }

        return convertView;
    }


    public final class ViewHolder {
        TextView mTvShopListName;
        TextView mShopListAddress;
    }


}
