/*
 * Loads one sales contract by the order number passed in the intent, shows it in an editable form
 * and sends edits back to the server. onCreate reads the order number, requests the contract and
 * attaches listeners that copy each edit straight into the mSalesContractInfoData bean; the
 * response handler binds the loaded bean into the views and stores its JSON as a snapshot. Save,
 * email and preview all lead into postUpdateSaleContractInfo, which compares the bean's current
 * JSON with that snapshot, raises the sequence when they differ and posts the update. On a
 * successful post, dealViewTree refreshes the snapshot and, depending on two flags set by the
 * clicked button, opens the preview page, opens the email page or shows a saved toast.
 */
package com.alvedex.sales.activity.salescontract;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.WebViewActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.SalesContractInfoData;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.MoneyUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PxToDp;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.LineBreakLayout;
import com.alvedex.sales.widget.ObservableScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑销售合同页面
 */
public class EditSalesContractActivity extends BaseActivity {
    /**
     * Request code for the pick-up shop list opened from ll_take_car_address; onActivityResult
     * only reads shop data from results that carry this code.
     */
    public static final int REQUEST_CODE = 100;
    @BindView(R.id.ll_icon_save)
    LinearLayout mLlIconSave;
    @BindView(R.id.ll_icon_email)
    LinearLayout mLlIconEmail;
    @BindView(R.id.ll_icon_preview)
    LinearLayout mLlIconPreview;
    @BindView(R.id.ll_select_yi_fang_name)
    LinearLayout mLlSelectYiFangName;
    @BindView(R.id.edit_wai_guan)
    EditText mEditWaiGuan;
    @BindView(R.id.edit_nei_shi)
    EditText mEditNeiShi;
    @BindView(R.id.edit_cus_payed)
    EditText mEditCusPayed;
    @BindView(R.id.edit_ding_jin)
    EditText mEditDingJin;
    @BindView(R.id.edit_sales_price)
    EditText mEditSalesPrice;
    @BindView(R.id.radio_button_sales_contract)
    RadioButton mRadioButtonSalesContract;
    @BindView(R.id.radio_button_buy_on_contract)
    RadioButton mRadioButtonBuyOnContract;
    @BindView(R.id.edit_address)
    EditText mEditAddress;
    @BindView(R.id.edit_jia_fang)
    EditText mEditJiaFang;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_cus_card)
    EditText mEditCusCard;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.edit_car_brand_and_model)
    EditText mEditCarBrandAndModel;
    @BindView(R.id.radio_button_three_part)
    RadioButton mRadioButtonThreePart;
    @BindView(R.id.radio_button_all_car)
    RadioButton mRadioButtonAllCar;
    @BindView(R.id.radio_button_all_quality)
    RadioButton mRadioButtonAllQuality;
    @BindView(R.id.radio_group_quality)
    RadioGroup mRadioGroupQuality;
    @BindView(R.id.edit_zhi_bao)
    EditText mEditZhiBao;
    @BindView(R.id.check_box_apply_license)
    CheckBox mCheckBoxApplyLicense;
    @BindView(R.id.check_box_apply_purchase)
    CheckBox mCheckBoxApplyPurchase;
    /**
     * Receives the insurance item list in bindBaoXianDaiShouDaiFu; this activity does not read the
     * items back from it.
     */
    @BindView(R.id.lineBreakLayout)
    LineBreakLayout mLineBreakLayout;
    @BindView(R.id.check_box_qi_ta)
    CheckBox mCheckBoxQiTa;
    @BindView(R.id.edit_other_xian)
    EditText mEditOtherXian;

    /**
     * Shows the deposit amount converted by MoneyUtil.toChinese; the deposit watcher rewrites it
     * on every edit.
     */
    @BindView(R.id.tv_ding_jin_chinese)
    TextView mTvDingJinChinese;
    /**
     * Shows the sales price converted by MoneyUtil.toChinese; the sales price watcher rewrites it
     * on every edit.
     */
    @BindView(R.id.tv_xiao_shou_jia_chinese)
    TextView mTvXiaoShouJiaChinese;
    @BindView(R.id.ll_take_car_address)
    LinearLayout mLlTakeCarAddress;
    @BindView(R.id.edit_apply_licence_card)
    EditText mEditApplyLicenceCard;
    @BindView(R.id.edit_service_charge)
    EditText mEditServiceCharge;
    @BindView(R.id.edit_zhuang_huang)
    EditText mEditZhuangHuang;
    @BindView(R.id.edit_gou_mai_zhaunghuan_jin_e)
    EditText mEditGouMaiZhaunghuanJinE;
    @BindView(R.id.edit_bao_yang)
    EditText mEditBaoYang;
    @BindView(R.id.edit_gou_mai_bao_yang_jin_e)
    EditText mEditGouMaiBaoYangJinE;
    @BindView(R.id.edit_qi_ta_yue_ding)
    EditText mEditQiTaYueDing;

    @BindView(R.id.ll_edit_gou_mai_jin_e)
    LinearLayout mLlEditGouMaiJinE;
    @BindView(R.id.tv_send_to_email)
    TextView mTvSendToEmail;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_review)
    TextView mTvReview;
    /**
     * Icon bar that the scroll listener shows and hides with an animation depending on how far the
     * form is scrolled.
     */
    @BindView(R.id.ll_title_icon_bar)
    LinearLayout mLlTitleIconBar;
    @BindView(R.id.ll_title_text_bar)
    LinearLayout mLlTitleTextBar;
    /**
     * Its scroll offset, reported through setOnScrollChangedListener, is what drives the
     * visibility of mLlTitleIconBar.
     */
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;

    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_yi_fang_name)
    TextView mTvYiFangName;
    @BindView(R.id.tv_take_car_company)
    TextView mTvTakeCarCompany;
    @BindView(R.id.tv_take_car_address)
    TextView mTvTakeCarAddress;

    /**
     * Order number taken from the "ORDER_NUMBER" extra; loading the contract and every update
     * request both require it to be non-empty.
     */
    private String mOrderNumber;
    /**
     * Buyer name as loaded from the server and forwarded to the email page; the watcher on
     * mEditJiaFang writes only to the bean, so later edits do not change this field.
     */
    private String mBuyerName;
    /**
     * Working bean that every listener writes into; the load handler replaces it with the server
     * object, and the listeners read this field each time they fire, so after loading they edit
     * the loaded object.
     */
    private SalesContractInfoData mSalesContractInfoData = new SalesContractInfoData();
    /**
     * Assigned the same loaded object as mSalesContractInfoData, so it is not an independent copy;
     * it only feeds the JSON snapshot taken on load.
     */
    private SalesContractInfoData SALES_CONTRACT_INFO_DATA = new SalesContractInfoData();
    /**
     * Quality section of the loaded bean, stored so the warranty note watcher can write into it;
     * null until bindCarColorAndQuality runs.
     */
    private SalesContractInfoData.QualityBean mQuality;
    /**
     * Other-insurance entry of the loaded bean, stored so the checkbox and note listeners can
     * write into it; null until bindBaoXianDaiShouDaiFu runs.
     */
    private SalesContractInfoData.InsuranceBean.OtherBean insuranceOther;
    /**
     * Quality items of the loaded bean; the quality radio listener flips their checked flags by
     * position, but only when the list holds exactly three entries.
     */
    private List<SalesContractInfoData.QualityBean.ItemsBean> qualityItems;
    /**
     * String returned by a successful update; dealViewTree opens it as the preview page when
     * preview mode is on.
     */
    private String mPreviewUrl;

    /**
     * Together with the next flag this selects the follow-up after a successful update: preview
     * true opens the preview, email true opens the email page, both false means a plain save.
     */
    private boolean isPreviewSalesContract = false;
    private boolean isSendToEmailSalesContract = false;
    /**
     * JSON of the contract as last loaded or last successfully posted; postUpdateSaleContractInfo
     * compares against it to detect edits and does nothing while it is empty.
     */
    private String STRING_CONTRACT_JSON;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before loadData, which needs both the handler and mOrderNumber that initView
        // sets.
        initView();

        // Only starts the request; the contract arrives later through EditSalesContractHandler,
        // which binds it into the views.
        loadData();

        // Listeners are attached here, so the setText and check calls made while binding the
        // loaded contract fire them and write the shown values back into the bean.
        addListenerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_sales_contract_activity;
    }

    @Override
    public String getTitleText() {
        return "销售合同编辑";
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addListenerView() {
        mScrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int scrollYHeight, int oldX, int oldY, int orientation) {
                // Shows the bar once the offset passes 30dp while it is hidden; the visibility
                // check keeps the animation from restarting on every scroll event above that
                // point.
                if (scrollYHeight > PxToDp.dip2px(EditSalesContractActivity.this, 30)
                        && mLlTitleIconBar.getVisibility() == View.GONE) {
                    Animation animation = AnimationUtils.loadAnimation(EditSalesContractActivity.this, R.anim.colorpicker_show);
                    mLlTitleIconBar.setAnimation(animation);
                    animation.start();
                    mLlTitleIconBar.setVisibility(View.VISIBLE);
                }
                // Hides the bar below 20dp while visible; between 20dp and 30dp neither branch
                // runs, so after scrolling to 40dp and back to 25dp the bar stays visible and does
                // not flicker near a single threshold.
                if (scrollYHeight < PxToDp.dip2px(EditSalesContractActivity.this, 20)
                        && mLlTitleIconBar.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(EditSalesContractActivity.this, R.anim.colorpicker_hide);
                    mLlTitleIconBar.setAnimation(animation);
                    animation.start();
                    mLlTitleIconBar.setVisibility(View.GONE);
                }
            }
        });

        // Also fires when bindBaseView calls check, writing the loaded type back; an id other than
        // the two buttons leaves the type unchanged.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.radio_button_sales_contract) {
                mSalesContractInfoData.setType("SALE");
            } else if (checkedRadioButtonId == R.id.radio_button_buy_on_contract) {
                mSalesContractInfoData.setType("SERVICE");
            }
        });

        // This and the following text watchers all act in afterTextChanged: they trim the field
        // text and store it in the bean, so the bean mirrors the form after every keystroke.
        mEditJiaFang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String jiaFangName = s.toString().trim();
                mSalesContractInfoData.setBuyerName(jiaFangName);
            }
        });

        mEditAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String jiaFangAddress = s.toString().trim();
                mSalesContractInfoData.setBuyerAddress(jiaFangAddress);
            }
        });

        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String jiaFangPhone = s.toString().trim();
                mSalesContractInfoData.setBuyerMobile(jiaFangPhone);
            }
        });

        mEditCusCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cusCard = s.toString().trim();
                mSalesContractInfoData.setBuyerIdNumber(cusCard);
            }
        });

        mEditCarBrandAndModel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String carBrandAndModel = s.toString().trim();
                mSalesContractInfoData.setCarModel(carBrandAndModel);
            }
        });

        mEditDingJin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty deposit field stores 0 and shows the Chinese text of "0"; typing 5000
                // stores 5000L and passes "5000" to MoneyUtil.toChinese for the label.
                String dingJin = s.toString().trim();
                if (TextUtils.isEmpty(dingJin)) {
                    mSalesContractInfoData.setDeposit(0L);
                    mTvDingJinChinese.setText(MoneyUtil.toChinese("0"));
                } else {
                    mSalesContractInfoData.setDeposit(Long.valueOf(dingJin));
                    mTvDingJinChinese.setText(MoneyUtil.toChinese(dingJin + ""));
                }
            }
        });

        mEditSalesPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The sales price field is stored as the invoice amount, with the same
                // empty-means-zero rule and Chinese label as the deposit.
                String salesPrice = s.toString().trim();
                if (TextUtils.isEmpty(salesPrice)) {
                    mSalesContractInfoData.setInvoice(0L);
                    mTvXiaoShouJiaChinese.setText(MoneyUtil.toChinese("0"));
                } else {
                    mSalesContractInfoData.setInvoice(Long.valueOf(salesPrice));
                    mTvXiaoShouJiaChinese.setText(MoneyUtil.toChinese(salesPrice + ""));
                }
            }
        });

        mEditWaiGuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String externalColor = s.toString().trim();
                mSalesContractInfoData.setExternalColor(externalColor);
            }
        });


        mEditNeiShi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String insideColor = s.toString().trim();
                mSalesContractInfoData.setInsideColor(insideColor);
            }
        });

        mEditCusPayed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The amount paid by the customer is stored as price; an empty field stores 0 and
                // no Chinese label is shown for it.
                String price = s.toString().trim();
                if (TextUtils.isEmpty(price)) {
                    mSalesContractInfoData.setPrice(0L);
                } else {
                    mSalesContractInfoData.setPrice(Long.valueOf(price));
                }
            }
        });


        mRadioGroupQuality.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button order maps to item position: three part to index 0, all car to index 1,
                // all quality to index 2; exactly one item ends up checked, and a list that is
                // null or not of size three is left untouched.
                int checkedRadioButtonId = mRadioGroupQuality.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.radio_button_three_part && qualityItems != null && qualityItems.size() == 3) {
                    qualityItems.get(0).setChecked(true);
                    qualityItems.get(1).setChecked(false);
                    qualityItems.get(2).setChecked(false);
                } else if (checkedRadioButtonId == R.id.radio_button_all_car && qualityItems != null && qualityItems.size() == 3) {
                    qualityItems.get(0).setChecked(false);
                    qualityItems.get(1).setChecked(true);
                    qualityItems.get(2).setChecked(false);
                } else if (checkedRadioButtonId == R.id.radio_button_all_quality && qualityItems != null && qualityItems.size() == 3) {
                    qualityItems.get(0).setChecked(false);
                    qualityItems.get(1).setChecked(false);
                    qualityItems.get(2).setChecked(true);
                }
            }
        });

        mCheckBoxApplyLicense.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The license-service flag follows the checkbox directly, including when
                // bindBaoXianDaiShouDaiFu sets it while loading.
                mSalesContractInfoData.setCarLicenseService(isChecked);
            }
        });

        mCheckBoxApplyPurchase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tax-service flag follows the purchase-tax checkbox in the same way.
                mSalesContractInfoData.setTaxService(isChecked);
            }
        });

        mCheckBoxQiTa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before the contract is bound insuranceOther is null, so toggling the checkbox
                // then is not recorded anywhere.
                if (insuranceOther != null) {
                    insuranceOther.setChecked(isChecked);
                }
            }
        });

        mEditOtherXian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The other-insurance note is stored only once insuranceOther exists, as with the
                // checkbox above.
                String otherXian = s.toString().trim();
                if (insuranceOther != null) {
                    insuranceOther.setNote(otherXian);
                }
            }
        });

        mEditApplyLicenceCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String licenseCityName = s.toString().trim();
                // Stores the trimmed city name for the license service.
                mSalesContractInfoData.setLicenseCityName(licenseCityName + "");
            }
        });

        mEditServiceCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The license service fee follows the empty-means-zero rule used by the other
                // amount fields.
                String serviceCharge = s.toString().trim();
                if (TextUtils.isEmpty(serviceCharge)) {
                    mSalesContractInfoData.setLicenseFee(0L);
                } else {
                    mSalesContractInfoData.setLicenseFee(Long.valueOf(serviceCharge));
                }
            }
        });

        mEditZhuangHuang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed car beauty description; its amount is handled by the next
                // watcher.
                String carBeauty = s.toString().trim();
                mSalesContractInfoData.setCarBeauty(carBeauty);
            }
        });

        mEditGouMaiZhaunghuanJinE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Car beauty fee: an empty field stores 0, otherwise the typed number.
                String carBeautyFee = s.toString().trim();
                if (TextUtils.isEmpty(carBeautyFee)) {
                    mSalesContractInfoData.setCarBeautyFee(0L);
                } else {
                    mSalesContractInfoData.setCarBeautyFee(Long.valueOf(carBeautyFee));
                }
            }
        });

        mEditBaoYang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed maintenance description.
                String carMaintain = s.toString().trim();
                mSalesContractInfoData.setCarMaintain(carMaintain);
            }
        });

        mEditGouMaiBaoYangJinE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Maintenance fee: an empty field stores 0, otherwise the typed number.
                String carMaintainFee = s.toString().trim();
                if (TextUtils.isEmpty(carMaintainFee)) {
                    mSalesContractInfoData.setCarMaintainFee(0L);
                } else {
                    mSalesContractInfoData.setCarMaintainFee(Long.valueOf(carMaintainFee));
                }
            }
        });

        mEditQiTaYueDing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Other agreements text is stored as the bean's note.
                String otherYueDing = s.toString().trim();
                mSalesContractInfoData.setNote(otherYueDing);
            }
        });

        mEditZhiBao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The warranty note goes into the quality section rather than the bean itself, and
                // is dropped while mQuality is null.
                String carMaintain = s.toString().trim();
                if (mQuality != null) {
                    mQuality.setNote(carMaintain);
                }
            }
        });
    }

    private void showDetailInfoDialog() {
        // Shows the seller details and contract type from the current bean; both callbacks are
        // empty, so closing the dialog changes nothing.
        DialogUtil.showYiFangDetailDialog(this, mSalesContractInfoData.getSellerName(), mSalesContractInfoData.getSellerAddress(), mSalesContractInfoData.getSellerMobile(), mSalesContractInfoData.getSellerBankName(), mSalesContractInfoData.getSellerBankNo(), mSalesContractInfoData.getType(), new DialogUtil.DialogClickListener<String>() {
            @Override
            public void onClickOk(String response) {
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    private void initView() {
        // Assigned before any request is made, so that replies from RequestFactory are delivered
        // to this activity's handler.
        responseHandler = new EditSalesContractHandler();
        // Null when the extra is missing, in which case loadData sends no request and the form
        // stays unbound.
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
    }

    private void loadData() {
        // 请求销售合同详情
        if (!TextUtils.isEmpty(mOrderNumber) && NetworkUtils.checkNetwork(this)) {
            // The detail request carries a single parameter, orderNo.
            Map<String, String> getSalesContractInfoMap = new HashMap<>();
            getSalesContractInfoMap.put("orderNo", mOrderNumber);
            // The reply comes back to the handler as GET_SALE_CONTRACT_INFO_OK with the bean or
            // GET_SALE_CONTRACT_INFO_FAIL with a BaseError.
            RequestFactory.getSaleContractInfo(this, responseHandler, getSalesContractInfoMap);
        }
    }

    @OnClick({R.id.tv_send_to_email, R.id.tv_review, R.id.tv_save, R.id.ll_select_yi_fang_name,
            R.id.ll_take_car_address, R.id.ll_icon_email, R.id.ll_icon_preview, R.id.ll_icon_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_icon_save:
            case R.id.tv_save:
                // A contract with sequence 0 is given sequence 1 before posting, so the sequence
                // is at least 1 after any save.
                long sequence = mSalesContractInfoData.getSequence();
                if (sequence == 0) {
                    sequence = sequence + 1;
                    mSalesContractInfoData.setSequence(sequence);
                }
                // Both flags false marks a plain save, so dealViewTree only shows a success toast.
                isPreviewSalesContract = false;
                isSendToEmailSalesContract = false;
                postUpdateSaleContractInfo();
                break;
            case R.id.ll_icon_email:
            case R.id.tv_send_to_email:
                // Same sequence rule as save; the email flag makes dealViewTree open the email
                // page after the update succeeds.
                long sequence1 = mSalesContractInfoData.getSequence();
                if (sequence1 == 0) {
                    sequence1 = sequence1 + 1;
                    mSalesContractInfoData.setSequence(sequence1);
                }
                isPreviewSalesContract = false;
                isSendToEmailSalesContract = true;
                postUpdateSaleContractInfo();
                break;
            case R.id.ll_icon_preview:
            case R.id.tv_review:
                // Preview follows the same sequence and posting path, with only the preview flag
                // set.
                previewSalesContract();
                break;
            case R.id.ll_select_yi_fang_name:
                // 弹窗显示卖方详情
                showDetailInfoDialog();
                break;
            case R.id.ll_take_car_address:
                // 预约提车门店
                Bundle bundle = new Bundle();
                // The extra's value is the same text as its key.
                bundle.putString("CITY_CODE", "CITY_CODE");
                // The chosen shop comes back through onActivityResult with REQUEST_CODE.
                goToWithDataForResult(CityShopListActivity.class, bundle, REQUEST_CODE);
                break;
        }
    }

    private void previewSalesContract() {
        // 预览销售合同
        long sequence = mSalesContractInfoData.getSequence();
        // Example: sequence 0 becomes 1; if the serialized bean includes the sequence, its JSON
        // now differs from the snapshot, so postUpdateSaleContractInfo raises it again to 2 before
        // sending.
        if (sequence == 0) {
            sequence = sequence + 1;
            mSalesContractInfoData.setSequence(sequence);
        }
        isPreviewSalesContract = true;
        isSendToEmailSalesContract = false;
        postUpdateSaleContractInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current shop unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only results for the shop list request that carry an intent are applied.
        if (requestCode == REQUEST_CODE && data != null) {
            // 设置预约门店
            setDataToView(data);
        }
    }

    private void setDataToView(Intent data) {
        // The three extras are copied into the bean as they are, and the two text views are then
        // refreshed from the bean.
        String shopName = data.getStringExtra("SHOP_NAME");
        String shopAddress = data.getStringExtra("SHOP_ADDRESS");
        String shopCode = data.getStringExtra("SHOP_CODE");
        mSalesContractInfoData.setShopName(shopName);
        mSalesContractInfoData.setShopAddress(shopAddress);
        mSalesContractInfoData.setShopCode(shopCode);
        mTvTakeCarCompany.setText(mSalesContractInfoData.getShopName());
        mTvTakeCarAddress.setText(mSalesContractInfoData.getShopAddress());
    }

    private void postUpdateSaleContractInfo() {
        // Serializes the bean in its current state, including every edit the listeners have
        // written into it.
        String contractInfoJson = RequestFactory.beanToJson(mSalesContractInfoData);
        // While either string is empty, for example before the contract has loaded, the call does
        // nothing and shows no message.
        if (!TextUtils.isEmpty(contractInfoJson) && !TextUtils.isEmpty(STRING_CONTRACT_JSON)) {
            // Unchanged content: preview and email still post, with an empty body, so the server
            // reply still leads to the preview or email page; a plain save only shows a toast.
            if (contractInfoJson.equals(STRING_CONTRACT_JSON)) {
                if (isPreviewSalesContract) { // 点击预览按钮，但是未修改内容，展示预览版合同
                    updateSalesContract("");
                } else if (isSendToEmailSalesContract) {
                    updateSalesContract("");
                } else {
                    ToastUtil.show(this, "您未对内容进行过修改");
                }
            } else {
                // 处理一下序列号+1
                dealSequence(mSalesContractInfoData);
                // Serialized again after the sequence is raised so the posted JSON carries the new
                // value, e.g. sequence 5 is sent as 6.
                String contractInfoJsonSequence = RequestFactory.beanToJson(mSalesContractInfoData);
                updateSalesContract(contractInfoJsonSequence);
            }
        }
    }

    private void updateSalesContract(String saleContractInfo) {
        // The order number is appended to the request path as "/" plus the number; the reply
        // arrives as POST_UPDATE_SALE_CONTRACT_INFO_OK or _FAIL.
        if (!TextUtils.isEmpty(mOrderNumber)) {
            RequestFactory.postUpdateSaleContractInfo(this, responseHandler, saleContractInfo,"/"+mOrderNumber);
        } else {
            ToastUtil.show(this, "订单号不能为空!");
        }
    }

    private void dealViewTree() {
        // Refreshes the snapshot to the state just posted, so pressing save again without edits
        // shows the not-modified toast instead of posting.
        STRING_CONTRACT_JSON = RequestFactory.beanToJson(mSalesContractInfoData);
        // With preview mode on but an empty URL, control falls through to the email check and,
        // with email off, ends at the save toast.
        if (isPreviewSalesContract && !TextUtils.isEmpty(mPreviewUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("SALES_CONTRACT_URL", mPreviewUrl);
            goToWithData(WebViewActivity.class, bundle);
        } else if (isSendToEmailSalesContract) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_NUMBER", mOrderNumber);
            // The buyer name is added only when non-empty; it is the name captured at load time.
            if (!TextUtils.isEmpty(mBuyerName))
                bundle.putString("JIA_FANG_NAME", mBuyerName);
            goToWithData(SendToEmailActivity.class, bundle);
        } else {
            ToastUtil.show(this, "保存成功!");
        }
    }

    private void dealSequence(SalesContractInfoData salesContractInfoData) {
        // Reads the sequence from the argument but writes to the field; the only caller passes
        // mSalesContractInfoData, so both refer to the same bean.
        long sequence = salesContractInfoData.getSequence();
        sequence = sequence + 1;
        mSalesContractInfoData.setSequence(sequence);
    }

    /**
     * The inner handler keeps a reference to the activity; the annotation only silences the lint
     * warning about that.
     */
    @SuppressLint("HandlerLeak")
    private class EditSalesContractHandler extends ResponseHandler {
        private EditSalesContractHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_SALE_CONTRACT_INFO_OK:
                    if (msg.obj instanceof SalesContractInfoData) {
                        // Both fields receive the same object, and the snapshot is taken before
                        // dealData binds views, so it reflects the server data rather than what
                        // the watchers write back.
                        mSalesContractInfoData = (SalesContractInfoData) msg.obj;
                        SALES_CONTRACT_INFO_DATA = (SalesContractInfoData) msg.obj;
                        STRING_CONTRACT_JSON = RequestFactory.beanToJson(SALES_CONTRACT_INFO_DATA);
                        dealData(mSalesContractInfoData);
                    }
                    break;
                case Constants.GET_SALE_CONTRACT_INFO_FAIL:
                    if (msg.obj instanceof BaseError) {
                        // Each failure closes the submitting dialog and shows the server's error
                        // text; the form keeps its current values.
                        closeSubmittingDialog();
                        ToastUtil.show(EditSalesContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_UPDATE_SALE_CONTRACT_INFO_OK:
                    if (msg.obj instanceof String) {
                        closeSubmittingDialog();
                        // The success payload is stored as the preview URL in every mode, though
                        // only preview mode opens it.
                        mPreviewUrl = (String) msg.obj;
                        dealViewTree();
                    }
                    break;
                case Constants.POST_UPDATE_SALE_CONTRACT_INFO_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(EditSalesContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                default:
                    break;
            }
        }

        private void dealData(SalesContractInfoData salesContractInfoData) {
            // The dialog is closed before the null check so it does not stay open when the data is
            // missing.
            closeSubmittingDialog();
            if (salesContractInfoData == null) {
                LogUtil.LogAllCat("返回数据为空");
                return;
            }
            // 绑定车辆基础信息，客户信息及乙方信息
            bindBaseView(salesContractInfoData);

            // 绑定车身颜色信息及车身质量信息
            bindCarColorAndQuality(salesContractInfoData);

            // 绑定保险，代收代付款
            bindBaoXianDaiShouDaiFu(salesContractInfoData);

            // 绑定提车门店及售后保养和其他约定
            bindTakeCarAndMaintain(salesContractInfoData);
        }
    }

    private void bindBaseView(SalesContractInfoData salesContractInfoData) {
        // Binding order follows the form sections; each setText below also fires the matching
        // watcher once listeners are attached.
        mTvOrderNumber.setText(salesContractInfoData.getOrderNo());
        String type = salesContractInfoData.getType();
        // check fires the type listener, which writes the same type back; any other type leaves
        // both buttons unset.
        if ("SALE".equals(type)) {
            mRadioGroup.check(R.id.radio_button_sales_contract);
        } else if ("SERVICE".equals(type)) {
            mRadioGroup.check(R.id.radio_button_buy_on_contract);
        }

        // Captured here for the email page; later edits to the field are not copied into this
        // variable.
        mBuyerName = salesContractInfoData.getBuyerName();
        mEditJiaFang.setText(mBuyerName);
        mEditAddress.setText(salesContractInfoData.getBuyerAddress());
        mEditPhone.setText(salesContractInfoData.getBuyerMobile());
        mEditCusCard.setText(salesContractInfoData.getBuyerIdNumber());
        mEditCarBrandAndModel.setText(salesContractInfoData.getCarModel());
        mTvYiFangName.setText(salesContractInfoData.getSellerName());
        // Amounts are shown via string concatenation, so a deposit of 0 shows "0", and the watcher
        // then refreshes the Chinese label.
        mEditDingJin.setText(salesContractInfoData.getDeposit() + "");
        mEditSalesPrice.setText(salesContractInfoData.getInvoice() + "");
    }

    private void bindCarColorAndQuality(SalesContractInfoData salesContractInfoData) {
        // Setting these fields fires their watchers, which store the trimmed text back into the
        // bean.
        mEditWaiGuan.setText(salesContractInfoData.getExternalColor() + "");
        mEditNeiShi.setText(salesContractInfoData.getInsideColor() + "");
        mEditCusPayed.setText(salesContractInfoData.getPrice() + "");

        // Stored so the warranty note watcher can write into it; without a quality section the
        // quality radios and note stay unbound.
        mQuality = salesContractInfoData.getQuality();
        if (mQuality == null) {
            return;
        }
        mEditZhiBao.setText(mQuality.getNote() + "");
        qualityItems = mQuality.getItems();
        // An empty or missing item list leaves all three quality radio buttons in their layout
        // state.
        if (qualityItems == null || qualityItems.isEmpty() || qualityItems.size() < 1) {
            return;
        }
        // Buttons are matched by item name, not position; because the buttons share a RadioGroup,
        // if two items were checked the later one in the list ends up selected, and each change
        // also fires the quality listener.
        for (int i = 0; i < qualityItems.size(); i++) {
            if ("三大件".equals(qualityItems.get(i).getName())) {
                if (qualityItems.get(i).isChecked()) {
                    mRadioButtonThreePart.setChecked(true);
                } else {
                    mRadioButtonThreePart.setChecked(false);
                }
            } else if ("整车".equals(qualityItems.get(i).getName())) {
                if (qualityItems.get(i).isChecked()) {
                    mRadioButtonAllCar.setChecked(true);
                } else {
                    mRadioButtonAllCar.setChecked(false);
                }
            } else if ("全保".equals(qualityItems.get(i).getName())) {
                if (qualityItems.get(i).isChecked()) {
                    mRadioButtonAllQuality.setChecked(true);
                } else {
                    mRadioButtonAllQuality.setChecked(false);
                }
            }
        }
    }

    private void bindBaoXianDaiShouDaiFu(SalesContractInfoData salesContractInfoData) {
        // 保险及代收代付手续费
        boolean carLicenseService = salesContractInfoData.isCarLicenseService();
        // Setting the checkboxes fires their listeners, which write the same values back into the
        // bean.
        mCheckBoxApplyLicense.setChecked(carLicenseService);
        boolean taxService = salesContractInfoData.isTaxService();
        mCheckBoxApplyPurchase.setChecked(taxService);
        SalesContractInfoData.InsuranceBean insurance = salesContractInfoData.getInsurance();
        // The insurance item list goes to mLineBreakLayout for display.
        List<SalesContractInfoData.InsuranceBean.ItemsBeanX> items = insurance.getItems();
        mLineBreakLayout.setInsuranceBeans(items);
        // From here on the other-insurance checkbox and note listeners have an object to write
        // into.
        insuranceOther = insurance.getOther();
        boolean checked = insuranceOther.isChecked();
        mCheckBoxQiTa.setChecked(checked);
        mEditOtherXian.setText(insuranceOther.getNote() + "");
    }

    private void bindTakeCarAndMaintain(SalesContractInfoData salesContractInfoData) {
        String shopName = salesContractInfoData.getShopName();
        // Shop name and address come from the bean; choosing a shop later replaces them through
        // setDataToView.
        mTvTakeCarCompany.setText(shopName + "");
        String shopAddress = salesContractInfoData.getShopAddress();
        mTvTakeCarAddress.setText(shopAddress + "");

        // These fields fire their watchers on setText, so fees pass through the same
        // empty-means-zero conversion as typed input.
        mEditApplyLicenceCard.setText(salesContractInfoData.getLicenseCityName() + "");
        mEditServiceCharge.setText(salesContractInfoData.getLicenseFee() + "");
        mEditZhuangHuang.setText(salesContractInfoData.getCarBeauty() + "");
        mEditGouMaiZhaunghuanJinE.setText(salesContractInfoData.getCarBeautyFee() + "");
        mEditBaoYang.setText(salesContractInfoData.getCarMaintain() + "");
        mEditGouMaiBaoYangJinE.setText(salesContractInfoData.getCarMaintainFee() + "");
        mEditQiTaYueDing.setText(salesContractInfoData.getNote() + "");
    }

}
