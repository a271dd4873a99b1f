/*
 * Shows a list of profit entries, one row per item, each with a name label and a formatted amount
 * read straight from the list given to the constructor.
 */
package com.alvedex.sales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.ProfitClearData;
import com.alvedex.sales.utiles.NumberHelper;

import java.util.List;

public class ProfitClearAdapter extends BaseAdapter {
    private BaseActivity mContext;
    private List<ProfitClearData.ProfitItemsBean> profitItems;
    private LayoutInflater mInflater;
    private ViewHolder holder = null;

    public ProfitClearAdapter(BaseActivity context, List<ProfitClearData.ProfitItemsBean> profitItems) {
        this.mContext = context;
        // The list is kept by reference rather than copied, so in-place changes by the caller
        // appear after a notifyDataSetChanged; getCount needs it to be non-null.
        this.profitItems=profitItems;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return profitItems.size();
    }

    @Override
    public ProfitClearData.ProfitItemsBean getItem(int position) {
        return profitItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return R.id.profit_common_item_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.item_profit_clear, null);
        holder.mTvName = (TextView) convertView.findViewById(R.id.tv_profit_name);
        holder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_profit_prise);


        // The name gets ": " appended, so an item named "X" reads "X: " followed by the amount in
        // the second text view.
        holder.mTvName.setText(profitItems.get(position).getName()+": ");
        long income = profitItems.get(position).getAmount();
        // The raw long amount is passed unchanged to NumberHelper.formatFen2Yuan, and the returned
        // string is what the row shows.
        holder.mTvPrice.setText(NumberHelper.formatFen2Yuan(income));
        return convertView;
    }

    public final class ViewHolder {
        TextView mTvName;
        TextView mTvPrice;

    }
}
