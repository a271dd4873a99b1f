/*
 * Binds customer records to rows of a RecyclerView list and opens a customer's detail screen when
 * a row is tapped. The shared base adapter owns the data list and inflates item_customer_list,
 * then hands each inflated view to getViewHolder. onBindViewHolder fills in the name, phone,
 * optional note and star icon, alternates the background by position, and attaches a click
 * listener. That listener sends the customer id in a Bundle to the hosting activity's
 * goToWithData.
 */
package com.alvedex.sales.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.customermanager.CustomerDetailInfoActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.CustomerListData;

public class CustomerListAdapter extends EhcRecyclerViewAdapter<CustomerListData> {

    public CustomerListAdapter(BaseActivity context) {
        super(R.layout.item_customer_list, context);
    }

    /**
     * The base adapter's onCreateViewHolder calls this for normal rows only; it builds footer rows
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new CustomerViewHolder(view);
    }

    final public class CustomerViewHolder extends RecyclerView.ViewHolder {

        TextView mTvCustomerName;
        TextView mTvCustomerPhone;
        TextView mTvCustomerNote;
        ImageView mIvStar;
        LinearLayout mLlCustomer;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            mTvCustomerName = itemView.findViewById(R.id.tv_customer_name);
            mTvCustomerPhone = itemView.findViewById(R.id.tv_customer_phone);
            mTvCustomerNote = itemView.findViewById(R.id.tv_customer_note);
            mIvStar = itemView.findViewById(R.id.iv_is_star);
            mLlCustomer = itemView.findViewById(R.id.ll_customer);
        }
    }

    /**
     * Footer rows hold a null entry and a footer holder, so the instanceof check below keeps them
     * out of this binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CustomerListData customer = super.getByPosition(position);
        if (holder instanceof CustomerViewHolder) {
            CustomerViewHolder viewHolder = (CustomerViewHolder) holder;

            // Both branches set a background because holders are recycled. Even positions are
            // white and odd ones use customer_background_color, so rows 0, 2 and 4 are white while
            // rows 1 and 3 are tinted.
            if (position % 2 == 0) {
                viewHolder.mLlCustomer.setBackgroundColor(Color.WHITE);
            } else {
                viewHolder.mLlCustomer.setBackgroundResource(R.color.customer_background_color);
            }

            // Appending an empty string converts the value to text, so a null name or phone shows
            // as "null".
            viewHolder.mTvCustomerName.setText(customer.getCusName() + "");
            viewHolder.mTvCustomerPhone.setText(customer.getCusPhone() + "");
            String description = customer.getDescription();
            // An empty or null description hides the note line. The text is also cleared so a
            // recycled row does not keep an older note.
            if (TextUtils.isEmpty(description)) {
                viewHolder.mTvCustomerNote.setText("");
                viewHolder.mTvCustomerNote.setVisibility(View.GONE);
            } else {
                viewHolder.mTvCustomerNote.setText(description + "");
                viewHolder.mTvCustomerNote.setVisibility(View.VISIBLE);
            }
            boolean star = customer.isStar();
            // A starred customer shows the customer_star icon. Otherwise the icon is swapped and
            // hidden, so a recycled row never shows a stale star.
            if (star) {
                viewHolder.mIvStar.setBackgroundResource(R.mipmap.customer_star);
                viewHolder.mIvStar.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvStar.setBackgroundResource(R.mipmap.customer_star_no);
                viewHolder.mIvStar.setVisibility(View.GONE);
            }
            // The listener is set again on every bind so it captures the customer now at this
            // position, not the one the recycled view showed before.
            addListener(viewHolder, customer);
        }
    }

    private void addListener(CustomerViewHolder holder, final CustomerListData customer) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cusId = customer.getCusId() + "";
                if (TextUtils.isEmpty(cusId)) return;
                Bundle bundle = new Bundle();
                bundle.putString("TAG_CUS_ID", cusId);
                CustomerListAdapter.super.getActivity().goToWithData(CustomerDetailInfoActivity.class, bundle);
            }
        });

    }

}
