/*
 * Fills the order summary card: order number, shop, salesperson, source, customer, brand plus
 * model, and a step image for the order's status. Views are looked up on each updateData call
 * rather than cached, so the method can be called repeatedly at any time after construction.
 */
package com.alvedex.sales.activity.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.CarOrderStatus;

public class CarOrderInfoView extends LinearLayout {

    public CarOrderInfoView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_car_order_info, this, true);
    }

    /**
     * carOrder must be non-null. Each text is written as returned, and the car line joins brand
     * and model with a single space.
     */
    public void updateData(CarOrderData carOrder) {
        TextView tvOrderNo = (TextView)super.findViewById(R.id.car_order_order_no);
        tvOrderNo.setText(carOrder.getOrderNo());


        TextView tvShopName = (TextView)super.findViewById(R.id.car_order_shop_name);
        tvShopName.setText(carOrder.getShopName());

        TextView tvSalesName = (TextView)super.findViewById(R.id.car_order_sales_name);
        tvSalesName.setText(carOrder.getSalesName());

        TextView tvSource = (TextView)super.findViewById(R.id.car_order_source);
        tvSource.setText(carOrder.getSource());

        TextView tvCusName = (TextView)super.findViewById(R.id.car_order_cus_name);
        tvCusName.setText(carOrder.getCusName());

        TextView tvCarModel = (TextView)super.findViewById(R.id.car_order_car_model);
        tvCarModel.setText(carOrder.getCarBrandName() + " " + carOrder.getCarModel());

        ImageView statusImage = (ImageView)super.findViewById(R.id.car_order_status_image);
        // The status picks one of four step images: INIT and SALE_CONTRACT share the first,
        // PURCHASE gets the second, CUS_HANDOVER the third and SETTLEMENT the fourth. Any other
        // status, including null, hides the image.
        if (carOrder.getStatus() == CarOrderStatus.INIT || carOrder.getStatus() == CarOrderStatus.SALE_CONTRACT) {
            statusImage.setBackgroundResource(R.mipmap.first);
            statusImage.setVisibility(VISIBLE);
        } else if (carOrder.getStatus() == CarOrderStatus.PURCHASE) {
            statusImage.setBackgroundResource(R.mipmap.second);
            statusImage.setVisibility(VISIBLE);
        } else if (carOrder.getStatus() == CarOrderStatus.CUS_HANDOVER) {
            statusImage.setBackgroundResource(R.mipmap.three);
            statusImage.setVisibility(VISIBLE);
        } else if (carOrder.getStatus() == CarOrderStatus.SETTLEMENT) {
            statusImage.setBackgroundResource(R.mipmap.four);
            statusImage.setVisibility(VISIBLE);
        } else {
            statusImage.setVisibility(GONE);
        }
    }
}
