/*
 * Shows car sources in a RecyclerView, using EhcRecyclerViewAdapter for the item layout and the
 * owning activity. getViewHolder wraps each item view in a CarSourceViewHolder that looks up its
 * fields once. onBindViewHolder fills those fields from the item at the position and attaches a
 * click listener that opens the car detail screen with the source id.
 */
package com.alvedex.sales.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.carsource.CarDetailInfoActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.CarSourceData;
import com.alvedex.sales.utiles.StringUtils;
import com.alvedex.sales.widget.ExpandableTextView;

public class CarSourceAdapter extends EhcRecyclerViewAdapter<CarSourceData> {


    public CarSourceAdapter(BaseActivity context) {
        super(R.layout.item_car_source, context);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new CarSourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CarSourceData carSource = super.getByPosition(position);
        // A holder of any other type is left as it is.
        if (holder instanceof CarSourceViewHolder) {
            CarSourceViewHolder viewHolder = (CarSourceViewHolder) holder;

            // A missing description counts as empty. Blank characters are then stripped by
            // replaceBlank.
            String description = carSource.getDescription();
            String trim = description == null ? "" : description.trim();
            String result = StringUtils.replaceBlank(trim);

            // A new empty SparseBooleanArray is passed on every bind, so this adapter keeps no
            // per-position state between binds.
            viewHolder.expandableTextView.setText(result, new SparseBooleanArray(), position);
            // Brand and model are joined with no separator.
            viewHolder.mTvMangerFollowBrand.setText(carSource.getCarBrandName() + carSource.getCarModel());
            viewHolder.mTvCarColor.setText("颜色:" + carSource.getColorDesc());
            viewHolder.mTvCarSummary.setText(carSource.getSummary());
            String type = carSource.getType();
            // Any type other than IMPORT or PARALLEL, including null or an unknown value, gets the
            // same badge as NORMAL.
            if ("NORMAL".equals(type)) {
                viewHolder.mTvCarType.setBackgroundResource(R.drawable.img_z_g_c);
            } else if ("IMPORT".equals(type)) {
                viewHolder.mTvCarType.setBackgroundResource(R.drawable.img_g_u_j_k);
            } else if ("PARALLEL".equals(type)) {
                viewHolder.mTvCarType.setBackgroundResource(R.drawable.img_p_x_j_k);
            } else {
                viewHolder.mTvCarType.setBackgroundResource(R.drawable.img_z_g_c);
            }
            String facePriceDisplay = carSource.getFacePriceDisplay();
            // Concatenating with an empty string shows a null price as the text "null".
            viewHolder.mTvCarPriceWan.setText("" + facePriceDisplay);

            addListener(viewHolder, carSource);
        }
    }

    /**
     * Runs on every bind and replaces any listener left on a recycled itemView, so a click always
     * uses the item bound last.
     */
    private void addListener(CarSourceViewHolder holder, final CarSourceData carSource) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入车源详情.
                String carSourceId = carSource.getId() + "";
                if (!TextUtils.isEmpty(carSourceId)) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the id only, as a string under TAG_CAR_SOURCE_ID.
                    bundle.putString("TAG_CAR_SOURCE_ID", carSourceId);
                    getActivity().goToWithData(CarDetailInfoActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Looks up its views once at creation so that binds only set values.
     */
    public final class CarSourceViewHolder extends RecyclerView.ViewHolder {
        TextView mTvMangerFollowBrand;
        TextView mTvCarColor;
        TextView mTvCarSummary;
        TextView mTvCarType;
        TextView mTvCarPriceWan;
        ExpandableTextView expandableTextView;

        public CarSourceViewHolder(View view) {
            super(view);
            mTvMangerFollowBrand = view.findViewById(R.id.tv_car_source_brand);
            mTvCarColor = view.findViewById(R.id.tv_car_color);
            mTvCarSummary = view.findViewById(R.id.tv_car_summary);
            mTvCarType = (TextView) view.findViewById(R.id.tv_car_type);
            mTvCarPriceWan = (TextView) view.findViewById(R.id.tv_car_price_wan);
            expandableTextView = (ExpandableTextView) view.findViewById(R.id.expand_text_view);
        }
    }
}
