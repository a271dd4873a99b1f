/*
 * Looks up the edit-sales-contract screen's views by resource id and stores them in the activity's
 * fields, then detaches them again when the screen is torn down. The constructor does all the work
 * in one pass: each required view is found under a root view, checked against the field's declared
 * type and assigned to the activity. The eight clickable views also get a debouncing click
 * listener, and every one of those listeners forwards to the activity's single onViewClicked
 * handler. Those eight views are also kept here so that unbind can later remove their listeners
 * and null out every field.
 */
package com.alvedex.sales.activity.salescontract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.LineBreakLayout;
import com.alvedex.sales.widget.ObservableScrollView;

/**
 * Holds the only link between the activity and its bound views; an instance is meant to be used
 * once, from the constructor through a single unbind call.
 */
public class EditSalesContractActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the "still bound" flag: unbind sets it to null, and a second unbind call sees
     * that null and throws.
     */
    private EditSalesContractActivity target;

    /**
     * Kept only for the eight views that carry click listeners, so unbind can clear those
     * listeners; views bound without a listener need no entry here.
     */
    private View viewTvSendToEmail;
    private View viewTvReview;
    private View viewTvSave;
    private View viewLlSelectYiFangName;
    private View viewLlTakeCarAddress;
    private View viewLlIconEmail;
    private View viewLlIconPreview;
    private View viewLlIconSave;

    /**
     * Convenience form for an activity: it searches the whole window, so it must run after the
     * activity's content view is set, or every required lookup will fail.
     */
    @UiThread
    public EditSalesContractActivity_ViewBinding(EditSalesContractActivity target) {
        // The decor view is the window's top-level view, so every id from the activity's layout
        // lies somewhere beneath it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view that contains the whole layout can be passed as the root; all lookups below search
     * only under it.
     */
    @UiThread
    public EditSalesContractActivity_ViewBinding(final EditSalesContractActivity target, View source) {
        // Stored before any lookup, so unbind has a target even though the fields are written
        // straight onto the activity.
        this.target = target;

        // Reused for each clickable view: it holds the view long enough to cast it, remember it
        // and attach its listener.
        View view;
        // Throws IllegalStateException if the id is absent under source; the quoted description
        // goes into that message so the failing field and method can be named.
        view = Utils.findRequiredView(source, R.id.tv_send_to_email, "field 'mTvSendToEmail' and method 'onViewClicked'");
        // Throws if the view found is not a TextView; the id and description are used only to
        // build that error message.
        target.mTvSendToEmail = Utils.castView(view, R.id.tv_send_to_email, "field 'mTvSendToEmail'", TextView.class);
        viewTvSendToEmail = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still within its short re-enable window, which keeps a double tap from running the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same handler receives clicks from all eight views, so onViewClicked has to
                // tell them apart by the clicked view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        // Lookup and type check in one call, with the same failure rules as above; there is no
        // listener here, so no view field is saved for it.
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_review, "field 'mTvReview' and method 'onViewClicked'");
        target.mTvReview = Utils.castView(view, R.id.tv_review, "field 'mTvReview'", TextView.class);
        viewTvReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both radio buttons and their group are bound separately, so the activity can read either
        // the single buttons or the group as a whole.
        target.mRadioButtonSalesContract = Utils.findRequiredViewAsType(source, R.id.radio_button_sales_contract, "field 'mRadioButtonSalesContract'", RadioButton.class);
        target.mRadioButtonBuyOnContract = Utils.findRequiredViewAsType(source, R.id.radio_button_buy_on_contract, "field 'mRadioButtonBuyOnContract'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mEditJiaFang = Utils.findRequiredViewAsType(source, R.id.edit_jia_fang, "field 'mEditJiaFang'", EditText.class);
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", EditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
        target.mEditCusCard = Utils.findRequiredViewAsType(source, R.id.edit_cus_card, "field 'mEditCusCard'", EditText.class);
        target.mEditCarBrandAndModel = Utils.findRequiredViewAsType(source, R.id.edit_car_brand_and_model, "field 'mEditCarBrandAndModel'", EditText.class);
        target.mTvYiFangName = Utils.findRequiredViewAsType(source, R.id.tv_yi_fang_name, "field 'mTvYiFangName'", TextView.class);
        // A LinearLayout row serves as the click target, not the text view inside it, so a tap
        // anywhere on the row reaches the handler.
        view = Utils.findRequiredView(source, R.id.ll_select_yi_fang_name, "field 'mLlSelectYiFangName' and method 'onViewClicked'");
        target.mLlSelectYiFangName = Utils.castView(view, R.id.ll_select_yi_fang_name, "field 'mLlSelectYiFangName'", LinearLayout.class);
        viewLlSelectYiFangName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditDingJin = Utils.findRequiredViewAsType(source, R.id.edit_ding_jin, "field 'mEditDingJin'", EditText.class);
        target.mEditSalesPrice = Utils.findRequiredViewAsType(source, R.id.edit_sales_price, "field 'mEditSalesPrice'", EditText.class);
        target.mEditWaiGuan = Utils.findRequiredViewAsType(source, R.id.edit_wai_guan, "field 'mEditWaiGuan'", EditText.class);
        target.mEditNeiShi = Utils.findRequiredViewAsType(source, R.id.edit_nei_shi, "field 'mEditNeiShi'", EditText.class);
        target.mEditCusPayed = Utils.findRequiredViewAsType(source, R.id.edit_cus_payed, "field 'mEditCusPayed'", EditText.class);
        target.mRadioButtonThreePart = Utils.findRequiredViewAsType(source, R.id.radio_button_three_part, "field 'mRadioButtonThreePart'", RadioButton.class);
        target.mRadioButtonAllCar = Utils.findRequiredViewAsType(source, R.id.radio_button_all_car, "field 'mRadioButtonAllCar'", RadioButton.class);
        target.mRadioButtonAllQuality = Utils.findRequiredViewAsType(source, R.id.radio_button_all_quality, "field 'mRadioButtonAllQuality'", RadioButton.class);
        target.mRadioGroupQuality = Utils.findRequiredViewAsType(source, R.id.radio_group_quality, "field 'mRadioGroupQuality'", RadioGroup.class);
        target.mCheckBoxApplyLicense = Utils.findRequiredViewAsType(source, R.id.check_box_apply_license, "field 'mCheckBoxApplyLicense'", CheckBox.class);
        target.mCheckBoxApplyPurchase = Utils.findRequiredViewAsType(source, R.id.check_box_apply_purchase, "field 'mCheckBoxApplyPurchase'", CheckBox.class);
        target.mCheckBoxQiTa = Utils.findRequiredViewAsType(source, R.id.check_box_qi_ta, "field 'mCheckBoxQiTa'", CheckBox.class);
        target.mEditOtherXian = Utils.findRequiredViewAsType(source, R.id.edit_other_xian, "field 'mEditOtherXian'", EditText.class);
        target.mTvTakeCarCompany = Utils.findRequiredViewAsType(source, R.id.tv_take_car_company, "field 'mTvTakeCarCompany'", TextView.class);
        target.mTvTakeCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_car_address, "field 'mTvTakeCarAddress'", TextView.class);
        // Same pattern as the other clickable rows: the row is cast to LinearLayout, saved for
        // unbind and wired to the shared handler.
        view = Utils.findRequiredView(source, R.id.ll_take_car_address, "field 'mLlTakeCarAddress' and method 'onViewClicked'");
        target.mLlTakeCarAddress = Utils.castView(view, R.id.ll_take_car_address, "field 'mLlTakeCarAddress'", LinearLayout.class);
        viewLlTakeCarAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditApplyLicenceCard = Utils.findRequiredViewAsType(source, R.id.edit_apply_licence_card, "field 'mEditApplyLicenceCard'", EditText.class);
        target.mEditServiceCharge = Utils.findRequiredViewAsType(source, R.id.edit_service_charge, "field 'mEditServiceCharge'", EditText.class);
        target.mEditZhuangHuang = Utils.findRequiredViewAsType(source, R.id.edit_zhuang_huang, "field 'mEditZhuangHuang'", EditText.class);
        target.mEditGouMaiZhaunghuanJinE = Utils.findRequiredViewAsType(source, R.id.edit_gou_mai_zhaunghuan_jin_e, "field 'mEditGouMaiZhaunghuanJinE'", EditText.class);
        target.mLlEditGouMaiJinE = Utils.findRequiredViewAsType(source, R.id.ll_edit_gou_mai_jin_e, "field 'mLlEditGouMaiJinE'", LinearLayout.class);
        target.mEditBaoYang = Utils.findRequiredViewAsType(source, R.id.edit_bao_yang, "field 'mEditBaoYang'", EditText.class);
        target.mEditGouMaiBaoYangJinE = Utils.findRequiredViewAsType(source, R.id.edit_gou_mai_bao_yang_jin_e, "field 'mEditGouMaiBaoYangJinE'", EditText.class);
        target.mEditQiTaYueDing = Utils.findRequiredViewAsType(source, R.id.edit_qi_ta_yue_ding, "field 'mEditQiTaYueDing'", EditText.class);
        // The cast checks against this project's own widget class, so the layout must declare that
        // exact class or a subclass of it, not a plain layout.
        target.mLineBreakLayout = Utils.findRequiredViewAsType(source, R.id.lineBreakLayout, "field 'mLineBreakLayout'", LineBreakLayout.class);
        target.mTvDingJinChinese = Utils.findRequiredViewAsType(source, R.id.tv_ding_jin_chinese, "field 'mTvDingJinChinese'", TextView.class);
        target.mTvXiaoShouJiaChinese = Utils.findRequiredViewAsType(source, R.id.tv_xiao_shou_jia_chinese, "field 'mTvXiaoShouJiaChinese'", TextView.class);
        // The text bar and icon bar are bound as containers only; their clickable children are
        // bound on their own further down.
        target.mLlTitleTextBar = Utils.findRequiredViewAsType(source, R.id.ll_title_text_bar, "field 'mLlTitleTextBar'", LinearLayout.class);
        target.mLlTitleIconBar = Utils.findRequiredViewAsType(source, R.id.ll_title_icon_bar, "field 'mLlTitleIconBar'", LinearLayout.class);
        // Bound as ObservableScrollView rather than a plain ScrollView, so the activity can use
        // that widget's own methods.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
        target.mEditZhiBao = Utils.findRequiredViewAsType(source, R.id.edit_zhi_bao, "field 'mEditZhiBao'", EditText.class);
        // The icon bar's email, preview and save items use the same shared handler as the text
        // bar's send, review and save items, so that handler must cover the ids of both sets.
        view = Utils.findRequiredView(source, R.id.ll_icon_email, "field 'mLlIconEmail' and method 'onViewClicked'");
        target.mLlIconEmail = Utils.castView(view, R.id.ll_icon_email, "field 'mLlIconEmail'", LinearLayout.class);
        viewLlIconEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_icon_preview, "field 'mLlIconPreview' and method 'onViewClicked'");
        target.mLlIconPreview = Utils.castView(view, R.id.ll_icon_preview, "field 'mLlIconPreview'", LinearLayout.class);
        viewLlIconPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_icon_save, "field 'mLlIconSave' and method 'onViewClicked'");
        target.mLlIconSave = Utils.castView(view, R.id.ll_icon_save, "field 'mLlIconSave'", LinearLayout.class);
        viewLlIconSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSalesContractActivity target = this.target;
        // Guards against a second call, which would otherwise dereference the saved view fields
        // after they have been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding is marked unbound even if a later
        // step throws.
        this.target = null;

        // Nulling each field lets the views be garbage collected while the activity object itself
        // may still be alive.
        target.mTvSendToEmail = null;
        target.mTvOrderNumber = null;
        target.mTvReview = null;
        target.mTvSave = null;
        target.mRadioButtonSalesContract = null;
        target.mRadioButtonBuyOnContract = null;
        target.mRadioGroup = null;
        target.mEditJiaFang = null;
        target.mEditAddress = null;
        target.mEditPhone = null;
        target.mEditCusCard = null;
        target.mEditCarBrandAndModel = null;
        target.mTvYiFangName = null;
        target.mLlSelectYiFangName = null;
        target.mEditDingJin = null;
        target.mEditSalesPrice = null;
        target.mEditWaiGuan = null;
        target.mEditNeiShi = null;
        target.mEditCusPayed = null;
        target.mRadioButtonThreePart = null;
        target.mRadioButtonAllCar = null;
        target.mRadioButtonAllQuality = null;
        target.mRadioGroupQuality = null;
        target.mCheckBoxApplyLicense = null;
        target.mCheckBoxApplyPurchase = null;
        target.mCheckBoxQiTa = null;
        target.mEditOtherXian = null;
        target.mTvTakeCarCompany = null;
        target.mTvTakeCarAddress = null;
        target.mLlTakeCarAddress = null;
        target.mEditApplyLicenceCard = null;
        target.mEditServiceCharge = null;
        target.mEditZhuangHuang = null;
        target.mEditGouMaiZhaunghuanJinE = null;
        target.mLlEditGouMaiJinE = null;
        target.mEditBaoYang = null;
        target.mEditGouMaiBaoYangJinE = null;
        target.mEditQiTaYueDing = null;
        target.mLineBreakLayout = null;
        target.mTvDingJinChinese = null;
        target.mTvXiaoShouJiaChinese = null;
        target.mLlTitleTextBar = null;
        target.mLlTitleIconBar = null;
        target.mScrollView = null;
        target.mEditZhiBao = null;
        target.mLlIconEmail = null;
        target.mLlIconPreview = null;
        target.mLlIconSave = null;

        // Each anonymous listener captures target, so removing it breaks the path from a
        // still-referenced view back to the activity; the saved view reference is then dropped as
        // well.
        viewTvSendToEmail.setOnClickListener(null);
        viewTvSendToEmail = null;
        viewTvReview.setOnClickListener(null);
        viewTvReview = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewLlSelectYiFangName.setOnClickListener(null);
        viewLlSelectYiFangName = null;
        viewLlTakeCarAddress.setOnClickListener(null);
        viewLlTakeCarAddress = null;
        viewLlIconEmail.setOnClickListener(null);
        viewLlIconEmail = null;
        viewLlIconPreview.setOnClickListener(null);
        viewLlIconPreview = null;
        viewLlIconSave.setOnClickListener(null);
        viewLlIconSave = null;
    }
}
