/*
 * Connects the activity's view fields to the views of its layout and later releases them. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup uses findRequiredViewAsType, which finds the view by id, casts it to the
 * field's type and fails with the quoted field name when the id is absent. unbind nulls every
 * field it set and clears target, so a second call throws IllegalStateException.
 */
package com.alvedex.sales.activity.customermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.MyListView;

public class CustomerDetailInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private CustomerDetailInfoActivity target;

    @UiThread
    public CustomerDetailInfoActivity_ViewBinding(CustomerDetailInfoActivity target) {
        // Uses the whole window as the search root, so every id must appear somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailInfoActivity_ViewBinding(CustomerDetailInfoActivity target, View source) {
        this.target = target;

        // Each assignment is independent, but a missing id throws at that point and leaves the
        // later fields unset.
        target.mEtCusInfoName = Utils.findRequiredViewAsType(source, R.id.et_cus_info_name, "field 'mEtCusInfoName'", EditText.class);
        target.mLlCusInfoEdit = Utils.findRequiredViewAsType(source, R.id.ll_cus_info_edit, "field 'mLlCusInfoEdit'", LinearLayout.class);
        target.mLlCusInfoStar = Utils.findRequiredViewAsType(source, R.id.ll_cus_info_star, "field 'mLlCusInfoStar'", LinearLayout.class);
        target.mTvCusInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_cus_info_phone, "field 'mTvCusInfoPhone'", TextView.class);
        target.mTvCusInfoShop = Utils.findRequiredViewAsType(source, R.id.tv_cus_info_shop, "field 'mTvCusInfoShop'", TextView.class);
        target.mTvFirstNote = Utils.findRequiredViewAsType(source, R.id.tv_first_note, "field 'mTvFirstNote'", TextView.class);
        target.mTvFirstNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_first_note_time, "field 'mTvFirstNoteTime'", TextView.class);
        target.mLvListViewNote = Utils.findRequiredViewAsType(source, R.id.lv_list_view_note, "field 'mLvListViewNote'", MyListView.class);
        target.mLlListViewNote = Utils.findRequiredViewAsType(source, R.id.ll_list_view_note, "field 'mLlListViewNote'", LinearLayout.class);
        target.mTvAddCustomerNote = Utils.findRequiredViewAsType(source, R.id.tv_add_customer_note, "field 'mTvAddCustomerNote'", TextView.class);
        target.mCustomerToggleButton = Utils.findRequiredViewAsType(source, R.id.customer_toggle_button, "field 'mCustomerToggleButton'", ToggleButton.class);
        target.mIconBlueTag = Utils.findRequiredViewAsType(source, R.id.icon_blue_tag, "field 'mIconBlueTag'", TextView.class);
        target.mLlToggle = Utils.findRequiredViewAsType(source, R.id.ll_toggle, "field 'mLlToggle'", LinearLayout.class);
        target.mLlTitleNote = Utils.findRequiredViewAsType(source, R.id.ll_title_note, "field 'mLlTitleNote'", LinearLayout.class);
        target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local lets the check, the clearing of target and the nulling of
        // fields all use the same reference.
        CustomerDetailInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views so the activity no longer refers to them after
        // unbind.
        target.mEtCusInfoName = null;
        target.mLlCusInfoEdit = null;
        target.mLlCusInfoStar = null;
        target.mTvCusInfoPhone = null;
        target.mTvCusInfoShop = null;
        target.mTvFirstNote = null;
        target.mTvFirstNoteTime = null;
        target.mLvListViewNote = null;
        target.mLlListViewNote = null;
        target.mTvAddCustomerNote = null;
        target.mCustomerToggleButton = null;
        target.mIconBlueTag = null;
        target.mLlToggle = null;
        target.mLlTitleNote = null;
        target.mTvStar = null;
    }
}
