/*
 * Shows the payment ticket images of a car order's income records as one grid, each image
 * captioned with the state of its record. The constructor hides both the grid and the no-image
 * prompt. updateData later reveals the grid when the order has income records, or the prompt when
 * it has none.
 */
package com.alvedex.sales.activity.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.SalesFollowAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.OaIncomeOrderData;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CarOrderIncomeTicketView extends LinearLayout {

    TextView mTvNoImagePrompt;
    MyGridView mGvTicketImages;
    private String role;

    public CarOrderIncomeTicketView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_car_order_income_ticket, this, true);
        mTvNoImagePrompt = (TextView) super.findViewById(R.id.tv_car_order_income_ticket_no_image_prompt);
        mGvTicketImages = (MyGridView) super.findViewById(R.id.gv_car_order_income_ticket_images);
        mTvNoImagePrompt.setVisibility(GONE);
        mGvTicketImages.setVisibility(GONE);
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Merges the images of every record into a single list in record order. Records whose image
     * list is null are skipped, but a non-empty record list still makes the grid visible.
     */
    public void updateData(BaseActivity activity, CarOrderData carOrder) {
        List<OaIncomeOrderData> incomeOrderList = carOrder.getIncomeOrderList();
        if (incomeOrderList != null && !incomeOrderList.isEmpty()) {
            mGvTicketImages.setVisibility(VISIBLE);
            ArrayList<ImageInfo> images = new ArrayList<>();
            for (OaIncomeOrderData incomeOrder : carOrder.getIncomeOrderList()) {
                if (incomeOrder.getImages() == null) {
                    continue;
                }
                String content;
                // A record with status "STOP" captions its images with the amount minus the
                // payment fee; for example, an amount of 10000 with a fee of 200 passes 9800 to
                // formatFen2Yuan. Any other status reads "等待确认".
                if (TextUtils.equals(incomeOrder.getStatus(), "STOP")) {
                    content = "到账: " + NumberHelper.formatFen2Yuan(incomeOrder.getAmount() - incomeOrder.getPaymentFee());
                } else {
                    content = "等待确认";
                }
                for (ImageInfo image : incomeOrder.getImages()) {
                    // The caption is written onto the ImageInfo objects themselves, so the same
                    // objects carry it into the adapter.
                    image.setContent(content);
                }
                images.addAll(incomeOrder.getImages());
            }
            // The adapter is set only when at least one image was collected.
            if (!images.isEmpty()) {
                SalesFollowAdapter salesContact = new SalesFollowAdapter(activity, images);
                mGvTicketImages.setAdapter(salesContact);
            }
        } else {
            mTvNoImagePrompt.setVisibility(VISIBLE);
        }
    }
}
