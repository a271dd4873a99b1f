/*
 * Connects SalesCarContractActivity's annotated fields to views looked up by id under a given
 * root, and sends clicks on the add-picture button, edit link, follow-status row and note row to
 * onViewClicked. The constructor does every lookup at once and fails if a required view is missing
 * or has the wrong type. unbind reverses it, clearing the fields and removing the four click
 * listeners it keeps.
 */
package com.alvedex.sales.activity.salescontract;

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

public class SalesCarContractActivity_ViewBinding implements Unbinder {
    private SalesCarContractActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    private View viewAddPicture;
    private View viewEditSalesContact;
    private View viewFollowStatue;
    private View viewIncludeNote;

    @UiThread
    public SalesCarContractActivity_ViewBinding(SalesCarContractActivity target) {
        // Uses the window's decor view as the root, so every id is searched for in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesCarContractActivity_ViewBinding(final SalesCarContractActivity target, View source) {
        this.target = target;

        View view;
        // Throws at once if the id is absent or the view is not of the given type, naming the
        // field in the message.
        target.mListViewPictureList = Utils.findRequiredViewAsType(source, R.id.list_view_picture_list, "field 'mListViewPictureList'", MyListView.class);
        target.mLayoutPictureShow = Utils.findRequiredViewAsType(source, R.id.layout_picture_show, "field 'mLayoutPictureShow'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bn_add_car_contract_picture, "field 'mTvAddCarContractPicture' and method 'onViewClicked'");
        target.mTvAddCarContractPicture = Utils.castView(view, R.id.bn_add_car_contract_picture, "field 'mTvAddCarContractPicture'", EhcButton.class);
        viewAddPicture = view;
        // ButterKnife's debouncing listener drops a further click that comes before the previous
        // one has finished being handled, so a double tap does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCarContractStatues = Utils.findRequiredViewAsType(source, R.id.car_contract_statues, "field 'mCarContractStatues'", TextView.class);
        target.mCarContractPerson = Utils.findRequiredViewAsType(source, R.id.car_contract_person, "field 'mCarContractPerson'", TextView.class);
        target.mBtnSubmitCarContract = Utils.findRequiredViewAsType(source, R.id.btn_submit_car_contract_, "field 'mBtnSubmitCarContract'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit_sales_contact, "field 'mTvEditSalesContact' and method 'onViewClicked'");
        target.mTvEditSalesContact = Utils.castView(view, R.id.tv_edit_sales_contact, "field 'mTvEditSalesContact'", TextView.class);
        viewEditSalesContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sales_contact_follow_statue, "field 'mLlSalesContactFollowStatue' and method 'onViewClicked'");
        target.mLlSalesContactFollowStatue = Utils.castView(view, R.id.ll_sales_contact_follow_statue, "field 'mLlSalesContactFollowStatue'", LinearLayout.class);
        viewFollowStatue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_include_note, "field 'mLlIncludeNote' and method 'onViewClicked'");
        target.mLlIncludeNote = Utils.castView(view, R.id.ll_include_note, "field 'mLlIncludeNote'", LinearLayout.class);
        viewIncludeNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOaNote = Utils.findRequiredViewAsType(source, R.id.tv_oa_note, "field 'tvOaNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesCarContractActivity target = this.target;
        // A second call fails, since the target reference is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mListViewPictureList = null;
        target.mLayoutPictureShow = null;
        target.mTvAddCarContractPicture = null;
        target.mCarContractStatues = null;
        target.mCarContractPerson = null;
        target.mBtnSubmitCarContract = null;
        target.mTvEditSalesContact = null;
        target.mLlSalesContactFollowStatue = null;
        target.mLlIncludeNote = null;
        target.tvOaNote = null;

        // Removing the listeners stops the views from holding the click handlers, which refer back
        // to the activity.
        viewAddPicture.setOnClickListener(null);
        viewAddPicture = null;
        viewEditSalesContact.setOnClickListener(null);
        viewEditSalesContact = null;
        viewFollowStatue.setOnClickListener(null);
        viewFollowStatue = null;
        viewIncludeNote.setOnClickListener(null);
        viewIncludeNote = null;
    }
}
