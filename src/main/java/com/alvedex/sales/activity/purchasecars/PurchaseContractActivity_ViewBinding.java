/*
 * Connects the activity's annotated fields to views in its layout and sends clicks on the
 * add-picture button to onViewClicked. The constructor finds each view by id and throws an
 * exception naming the field if a view is missing or has the wrong type. unbind clears every field
 * and the button listener, and it can run only once.
 */
package com.alvedex.sales.activity.purchasecars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.MyListView;

public class PurchaseContractActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. unbind uses that null to detect a second call.
     */
    private PurchaseContractActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View bnAddPurchaseContractPicture;

    /**
     * Uses the window's decor view as the root for all lookups.
     */
    @UiThread
    public PurchaseContractActivity_ViewBinding(PurchaseContractActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseContractActivity_ViewBinding(final PurchaseContractActivity target, View source) {
        this.target = target;

        target.mTvTopPrompt = Utils.findRequiredViewAsType(source, R.id.tv_upload_contract_image_prompt, "field 'mTvTopPrompt'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.bn_add_purchase_contract_picture, "field 'mTvAddPurchaseContractPicture' and method 'onViewClicked'");
        target.mTvAddPurchaseContractPicture = Utils.castView(view, R.id.bn_add_purchase_contract_picture, "field 'mTvAddPurchaseContractPicture'", EhcButton.class);
        bnAddPurchaseContractPicture = view;
        // Drops further clicks until the main thread runs a posted reset, so a double tap opens
        // the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mListViewPurchaseContractPicture = Utils.findRequiredViewAsType(source, R.id.list_view_purchase_contract_picture, "field 'mListViewPurchaseContractPicture'", MyListView.class);
        target.mLayoutPurchaseContractPictureShow = Utils.findRequiredViewAsType(source, R.id.layout_purchase_contract_picture_show, "field 'mLayoutPurchaseContractPictureShow'", LinearLayout.class);
        target.mTvPurchaseContractStatues = Utils.findRequiredViewAsType(source, R.id.tv_purchase_contract_statues, "field 'mTvPurchaseContractStatues'", TextView.class);
        target.mTvPurchaseContractPerson = Utils.findRequiredViewAsType(source, R.id.tv_purchase_contract_person, "field 'mTvPurchaseContractPerson'", TextView.class);
        target.mBtnSubmitPurchaseContract = Utils.findRequiredViewAsType(source, R.id.btn_submit_purchase_contract, "field 'mBtnSubmitPurchaseContract'", TextView.class);
        target.mLlPurchaseCarStatue = Utils.findRequiredViewAsType(source, R.id.ll_purchase_car_statue, "field 'mLlPurchaseCarStatue'", LinearLayout.class);
        target.tvOaNote = Utils.findRequiredViewAsType(source, R.id.tv_oa_note, "field 'tvOaNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseContractActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTopPrompt = null;
        target.mTvAddPurchaseContractPicture = null;
        target.mListViewPurchaseContractPicture = null;
        target.mLayoutPurchaseContractPictureShow = null;
        target.mTvPurchaseContractStatues = null;
        target.mTvPurchaseContractPerson = null;
        target.mBtnSubmitPurchaseContract = null;
        target.mLlPurchaseCarStatue = null;
        target.tvOaNote = null;

        // Removes the listener so the button no longer holds this binding or the activity.
        bnAddPurchaseContractPicture.setOnClickListener(null);
        bnAddPurchaseContractPicture = null;
    }
}
