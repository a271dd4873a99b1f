/*
 * Collects a payment request for a purchase order, either new or pre-filled from an
 * ApplyPaymentRequestData passed in the intent, and posts it to the server. Every form widget
 * writes its value into the shared mRequestData model as it changes, and each write calls
 * checkBtnSubmit, which enables the submit button only when the fields required by the selected
 * settlement mode are filled. The payment name comes from a popup grid; the payee can be typed in,
 * or picked on UserPayeeBankActivity after a payee-list request shows there are stored entries.
 * Network replies come back as Message objects to EditApplyForPaymentHandler, which closes the
 * screen when the order is created.
 */
package com.alvedex.sales.activity.purchasecars;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.PaymentTypeAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ApplyPaymentRequestData;
import com.alvedex.sales.net.entity.BankAccountData;
import com.alvedex.sales.net.entity.ListUserPayeeData;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.AppUtils;
import com.alvedex.sales.utiles.FormatUtils;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.StringUtils;
import com.alvedex.sales.utiles.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the RecyclerView item-click callback so the payment-type grid in the popup reports
 * taps to onRVItemClick.
 */
public class EditApplyForPaymentActivity extends BaseActivity implements BGAOnRVItemClickListener {

    /**
     * Request code used to open UserPayeeBankActivity; onActivityResult acts only on results
     * carrying this code.
     */
    public static final int REQUEST_CODE = 100;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;//选择支付类型
    @BindView(R.id.tv_apply_payment_type)
    TextView mTvApplyPaymentType;//选择付款类型
    @BindView(R.id.ll_apply_payment_account)
    LinearLayout mLlApplyPaymentAccount;//收款人银行账号, 现结才显示
    @BindView(R.id.ll_apply_payment_bank_name)
    LinearLayout mLlApplyPaymentBankName;//收款人开户行名称,现结才显示
    @BindView(R.id.edit_apply_payment_account)
    EditText mEditApplyPaymentAccount;//收款人银行账号
    @BindView(R.id.edit_apply_payment_name)
    EditText mEditApplyPaymentName;//收款人真实姓名
    @BindView(R.id.edit_apply_payment_bank_name)
    EditText mEditApplyPaymentBankName;//收款人开户行名称
    @BindView(R.id.edit_apply_payment_fee)
    EditText mEditApplyPaymentFee;//输入付款金额
    @BindView(R.id.edit_apply_payment_note)
    EditText mEditApplyPaymentNote;//输入备注
    @BindView(R.id.btn_apply_payment_submit)
    Button mBtnApplyPaymentSubmit;//提交申请
    @BindView(R.id.ll_user_bank_number)//点击获取userPayee选择收款人账户
    LinearLayout llSelectPayee;
    @BindView(R.id.ll_apply_payment_type)
    LinearLayout mLlApplyPaymentType;//选择付款类型布局
    private String mOrderNumber;
    /**
     * Single model behind the form: the watchers and pickers write into it, checkBtnSubmit reads
     * it to enable the button, and the submit handler builds the request map from it.
     */
    private ApplyPaymentRequestData mRequestData;
    /**
     * Copied into the request only when a new request is created; an edited request keeps the role
     * it already carries.
     */
    private EhcUserRole role;
    private PaymentTypeAdapter mPaymentTypeAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Labels for the popup grid, indexed by adapter position in onRVItemClick; onChoosePaymentName
     * compares against the first two entries by text, so changing those strings must be done in
     * both places.
     */
    private List<String> mPaymentTypeList = new ArrayList<>();
    @BindView(R.id.result_button_apply_payment_current)
    RadioButton mResultButtonApplyPaymentCurrent;
    @BindView(R.id.result_button_apply_payment_month)
    RadioButton mResultButtonApplyPaymentMonth;
    /**
     * Created together with the popup on the first showWindow call and reused on later calls.
     */
    private RecyclerView mRvSelectPaymentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //为PopupWindow准备一下数据
        mPaymentTypeList.add("采购车辆定金");
        mPaymentTypeList.add("采购车辆尾款");
        mPaymentTypeList.add("物流费用");
        mPaymentTypeList.add("保险费用");
        mPaymentTypeList.add("质保费用");
        mPaymentTypeList.add("临牌费用");
        mPaymentTypeList.add("上牌费用");
        mPaymentTypeList.add("购置税费用");
        mPaymentTypeList.add("交车礼品");
        mPaymentTypeList.add("定金退款");
        mPaymentTypeList.add("其他费用");
        // Must be assigned before any RequestFactory call, because those calls deliver their
        // results to responseHandler.
        responseHandler = new EditApplyForPaymentHandler();
        // Order number is applied only when non-empty, and is replaced along with the whole model
        // if an existing request is passed in below.
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        role = (EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE");
        mRequestData = new ApplyPaymentRequestData();
        if (!TextUtils.isEmpty(mOrderNumber)) {
            mRequestData.setOrderNo(mOrderNumber);
        }
        // When present, the screen edits this request instead of the fresh one built above.
        ApplyPaymentRequestData applyPaymentRequestData = (ApplyPaymentRequestData) getIntent().getSerializableExtra("APPLY_PAYMENT_REQUEST_DATA");
        if (applyPaymentRequestData != null) {
            mRequestData = applyPaymentRequestData;
            // Fields are filled before addListener runs, so no watcher fires here; mRequestData
            // already holds these values, including the amount in cents.
            mTvApplyPaymentType.setText(mRequestData.getName());
            String paytype = mRequestData.getPayType();
            // Any pay type other than TRANSFER, null included, selects the monthly button.
            if ("TRANSFER".equals(paytype)) {
                mRadioGroup.check(R.id.result_button_apply_payment_current);
            } else {
                mRadioGroup.check(R.id.result_button_apply_payment_month);
            }
            // The stored account number is shown split into groups by the pattern of four-digit
            // blocks.
            mEditApplyPaymentAccount.setText(FormatUtils.formatNumber(mRequestData.getPayeeAccountNo(), "#### #### #### #### #### ####"));
            mEditApplyPaymentName.setText(mRequestData.getPayeeName());
            mEditApplyPaymentBankName.setText(mRequestData.getPayeeBankName());
            mEditApplyPaymentFee.setText(mRequestData.getEstimateAmountDisPlay());
            mEditApplyPaymentNote.setText(mRequestData.getNote());
            // Sets the button state for the pre-filled values so an already complete request can
            // be submitted straight away.
            checkBtnSubmit();
        } else {
            mRequestData.setApplicantRole(role);
        }
        // The radio check above ran before a change listener existed, so initView is called
        // directly to bring payType and the bank rows in line; if neither button is checked,
        // payType stays as it is and the rows keep their layout visibility.
        initView();
        addListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_apply_for_payment_activity;
    }

    @Override
    public String getTitleText() {
        return "付款申请填写";
    }

    /**
     * Maps the checked radio button to payType and row visibility; runs at start-up and again on
     * every radio change.
     */
    private void initView() {
        // 现结显示银行账号和开户行名称，月结隐藏
        int id = mRadioGroup.getCheckedRadioButtonId();
        if (id == R.id.result_button_apply_payment_current) {
            mRequestData.setPayType("TRANSFER");
            mLlApplyPaymentAccount.setVisibility(View.VISIBLE);
            mLlApplyPaymentBankName.setVisibility(View.VISIBLE);
        } else if (id == R.id.result_button_apply_payment_month) {
            mRequestData.setPayType("MONTHLY");
            mLlApplyPaymentAccount.setVisibility(View.GONE);
            mLlApplyPaymentBankName.setVisibility(View.GONE);
        }
    }

    private void addListener() {
        // A radio change only re-runs initView; the submit button is rechecked at the next field
        // edit.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                initView();
            }
        });
        mEditApplyPaymentAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is removed before setText so the reformatting does not call
                // afterTextChanged again, then added back.
                mEditApplyPaymentAccount.removeTextChangedListener(this);
                mEditApplyPaymentAccount.setText(FormatUtils.formatNumber(s.toString(), "#### #### #### #### #### ####"));
                // setText moves the cursor to the start, so it is put back at the end to let
                // typing continue.
                mEditApplyPaymentAccount.setSelection(mEditApplyPaymentAccount.getText().length());
                mEditApplyPaymentAccount.addTextChangedListener(this);

                // The model gets the typed text passed through StringUtils.replaceBlank, not the
                // grouped display text.
                String strAccount = StringUtils.replaceBlank(s.toString().trim());
                mRequestData.setPayeeAccountNo(strAccount);
                checkBtnSubmit();
            }
        });
        mEditApplyPaymentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Payee name is stored trimmed, so a name of only spaces counts as empty in
                // checkBtnSubmit.
                String strName = s.toString().trim();
                mRequestData.setPayeeName(strName);
                checkBtnSubmit();
            }
        });
        mEditApplyPaymentBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strBankName = s.toString().trim();
                // Bank name is stored trimmed on every edit, and the button state is rechecked.
                mRequestData.setPayeeBankName(strBankName);
                checkBtnSubmit();
            }
        });
        mEditApplyPaymentFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The amount is parsed during onTextChanged; a valid value above zero is stored
                // twice: as a formatted display string, and as a whole number of cents.
                if (FormatUtils.isMoney(s.toString())) {
                    Double estimateAmountDisPlay = Double.valueOf(s.toString());
                    if (estimateAmountDisPlay > 0) {
                        // Converts yuan to cents: "12.34" parses to 12.34, BigDecimal.valueOf
                        // keeps 12.34, and moving the point right by two gives 1234.
                        BigDecimal bigDecimal = BigDecimal.valueOf(estimateAmountDisPlay).movePointRight(2);
                        long strEstimateAmount = bigDecimal.longValue();
                        mRequestData.setEstimateAmountDisPlay(NumberHelper.formatB(estimateAmountDisPlay));
                        mRequestData.setEstimateAmount(strEstimateAmount);
                        checkBtnSubmit();
                    }
                } else {
                    if (!TextUtils.isEmpty(s.toString())) {
                        // Drops the last typed character, e.g. "12.3a" becomes "12.3"; setText
                        // runs this watcher again with the shorter text, which then passes isMoney
                        // and is stored.
                        String str = s.toString().substring(0, s.length() - 1);
                        mEditApplyPaymentFee.setText(str);
                        mEditApplyPaymentFee.setSelection(mEditApplyPaymentFee.getText().length());
                        checkBtnSubmit();
                    } else {
                        // Clearing the field stores an amount of zero, which makes checkBtnSubmit
                        // disable the button through its 0L test.
                        Double estimateAmountDisPlay = Double.valueOf("0");
                        double estimateAmount = Double.valueOf(0) * 100;
                        int strEstimateAmount = (int) estimateAmount;
                        mRequestData.setEstimateAmountDisPlay(NumberHelper.formatB(estimateAmountDisPlay));
                        mRequestData.setEstimateAmount(strEstimateAmount);
                        checkBtnSubmit();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditApplyPaymentFee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the text is replaced by the stored display form; that setText
                // passes through onTextChanged again.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(mRequestData.getEstimateAmountDisPlay())) {
                        mEditApplyPaymentFee.setText(mRequestData.getEstimateAmountDisPlay());
                    }
                }
            }
        });
        mEditApplyPaymentNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strNote = s.toString().trim();
                // Note is stored trimmed; it has no part in enabling the button.
                mRequestData.setNote(strNote);
                checkBtnSubmit();
            }
        });
        //提交申请
        mBtnApplyPaymentSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The network is checked before anything is built, so an offline tap only shows a
                // toast.
                if (!NetworkUtils.checkNetwork(EditApplyForPaymentActivity.this)) {
                    ToastUtil.show(EditApplyForPaymentActivity.this, "请检查网络链接是否可用");
                    return;
                }
                // 构建HashMap
                Map<String, Object> createPaymentMap = new HashMap<>();
                // 只有payType为TRANSFER时才提交银行账号和开户行名称
                String paytype = mRequestData.getPayType();
                // With monthly settlement the account number and bank name are left out of the
                // request.
                if ("TRANSFER".equals(paytype)) {
                    createPaymentMap.put("payeeAccountNo", mRequestData.getPayeeAccountNo() + "");
                    createPaymentMap.put("payeeBankName", mRequestData.getPayeeBankName() + "");
                }
                // Appending "" turns each value, numbers included, into a String for the map.
                createPaymentMap.put("applicantId", mRequestData.getApplicantId() + "");
                // Role is sent only when the model has one.
                if (mRequestData.getApplicantRole() != null) {
                    createPaymentMap.put("applicantRole", mRequestData.getApplicantRole().getValue());
                }
                // Sent in cents, as set by the fee watcher.
                createPaymentMap.put("estimateAmount", mRequestData.getEstimateAmount() + "");
                createPaymentMap.put("name", mRequestData.getName() + "");
                createPaymentMap.put("note", mRequestData.getNote() + "");
                createPaymentMap.put("orderNo", mRequestData.getOrderNo() + "");
                createPaymentMap.put("payType", mRequestData.getPayType() + "");
                createPaymentMap.put("payeeName", mRequestData.getPayeeName() + "");
                createPaymentMap.put("poId", mRequestData.getPoId() + "");
                // The reply arrives in EditApplyForPaymentHandler as POST_CREATE_PAYMENT_ORDER_OK
                // or POST_CREATE_PAYMENT_ORDER_FAIL.
                RequestFactory.postCreatePaymentOrder(EditApplyForPaymentActivity.this, responseHandler, createPaymentMap);
            }
        });
        // setOnClickListener makes the button clickable, so the enable rules are applied again
        // afterwards.
        checkBtnSubmit();
    }

    @OnClick({R.id.ll_apply_payment_type, R.id.ll_user_bank_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_apply_payment_type:
                //选择付款类型
                showWindow(mLlApplyPaymentType);
                break;
            // The payee list is fetched first; the picker opens only if that request returns
            // entries.
            case R.id.ll_user_bank_number://收款人账号
                getListUserBank();
                break;
        }
    }

    /**
     * 显示PopupWindow
     *
     * @param parent：用于获取窗口的View，弹窗垂直居中显示
     */
    private void showWindow(View parent) {
        // The popup and its adapter are built once and kept for later calls.
        if (mPopupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.popupwindow_select_payment_type, null);
            mRvSelectPaymentType = (RecyclerView) view.findViewById(R.id.rv_select_car_number);
            mPaymentTypeAdapter = new PaymentTypeAdapter(mRvSelectPaymentType);
            mPaymentTypeAdapter.setOnRVItemClickListener(this);
            // Two columns in vertical orientation (the constant 1), not reversed.
            mRvSelectPaymentType.setLayoutManager(new GridLayoutManager(this, 2, 1,
                    false));
            //把数据装进来
            mPaymentTypeAdapter.setData(mPaymentTypeList);
            mRvSelectPaymentType.setAdapter(mPaymentTypeAdapter);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // The popup takes six sevenths of the screen width and three fifths of the height,
            // e.g. 1080x1920 gives 925x1152 after integer division.
            mPopupWindow = new PopupWindow(view, width * 6 / 7, height * 3 / 5);
        } else {
            // On reuse the same list and adapter are set again.
            mPaymentTypeAdapter.setData(mPaymentTypeList);
            mRvSelectPaymentType.setAdapter(mPaymentTypeAdapter);
        }
        //使其聚集
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_roundedcorners_view));
        // Focusable so the popup takes input focus while shown.
        mPopupWindow.setFocusable(true);
        //刷新状态
        mPopupWindow.update();
        //设置显示的位置
        mPopupWindow.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * 获取用户收款人账号List
     */
    private void getListUserBank() {
        // Asks for the first page, offset 0 and at most 50 entries, of payees matching the current
        // pay type and payment name.
        Map<String, String> getListPayeeMap = new HashMap<>();
        getListPayeeMap.put("payType", mRequestData.getPayType());
        getListPayeeMap.put("name", mRequestData.getName());
        getListPayeeMap.put("start", "0");
        getListPayeeMap.put("size", "50");
        // The reply is handled by GET_LIST_PAYEE_OK or GET_LIST_PAYEE_FAIL in the handler.
        RequestFactory.getListPayee(this, responseHandler, getListPayeeMap);
    }

    /**
     * 处理获取获取userpayee数据
     *
     * @param userPayeeData :获取的收款人数据
     */
    private void dealData(List<ListUserPayeeData> userPayeeData) {
        // The returned list only decides whether to open the picker; the bundle carries just the
        // payment name and pay type.
        if (userPayeeData != null && userPayeeData.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("TAG_PAYEE_NAME", mRequestData.getName());
            bundle.putString("TAG_PAYEE_PAY_TYPE", mRequestData.getPayType());
            // The chosen payee comes back through onActivityResult with REQUEST_CODE.
            goToWithDataForResult(UserPayeeBankActivity.class, bundle, REQUEST_CODE);
        } else {
            ToastUtil.show(this, "未填录入过相关信息");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                if (data == null) return;
                setDataToView(data);
                break;
        }
    }

    /**
     * 设置数据到view
     *
     * @param intent 选择收款人账户返回的数据
     */
    private void setDataToView(Intent intent) {
        //接收名称
        String payName = intent.getStringExtra("TAG_PAYEE_PAY_NAME");
        if (!TextUtils.isEmpty(payName)) {
            // setText fires the name watcher, which stores the trimmed text; the setter right
            // after stores the value as returned. An empty extra clears both the field and the
            // model.
            mEditApplyPaymentName.setText("" + payName);
            mRequestData.setPayeeName("" + payName);
        } else {
            mEditApplyPaymentName.setText("");
            mRequestData.setPayeeName("");
        }
        //接收账户
        String payNumber = intent.getStringExtra("TAG_PAYEE_PAY_NUMBER");
        if (!TextUtils.isEmpty(payNumber)) {
            // The account watcher fires on this setText and stores its own version; the setter
            // after it then stores the number as returned by the picker.
            mEditApplyPaymentAccount.setText(FormatUtils.formatNumber("" + payNumber, "#### #### #### #### #### ####"));
            mRequestData.setPayeeAccountNo("" + payNumber);
        } else {
            mEditApplyPaymentAccount.setText("");
            mRequestData.setPayeeAccountNo("");
        }
        //接收地址
        String payAddress = intent.getStringExtra("TAG_PAYEE_PAY_ADDRESS");
        if (!TextUtils.isEmpty(payAddress)) {
            // Same pattern for the bank name: the field and the model are both set, or both
            // cleared when the extra is empty.
            mEditApplyPaymentBankName.setText("" + payAddress);
            mRequestData.setPayeeBankName("" + payAddress);
        } else {
            mEditApplyPaymentBankName.setText("");
            mRequestData.setPayeeBankName("");
        }
    }


    @Override
    public void onRVItemClick(ViewGroup parent, final View itemView, final int position) {
        // The popup is closed before the choice is applied.
        mPopupWindow.dismiss();
        if (mPaymentTypeList != null) {//赋值，按钮变化，不用发送获取网络
            String str = mPaymentTypeList.get(position);
            mTvApplyPaymentType.setText(str);
            mRequestData.setName(str);
            // Only users for whom AppUtils.isEhcSales is false go through the payee locking below.
            if (!AppUtils.isEhcSales(this)) {
                onChoosePaymentName(str);
            }
            checkBtnSubmit();
        }
    }

    /**
     * 选择类型：采购车辆定金和尾款自动填入ehc的收款账户并锁定，其他类型可自由填写
     */
    private void onChoosePaymentName(String str) {

        // The first two payment types are paid to the account saved in PrefManager; any other type
        // unlocks the payee fields.
        if (TextUtils.equals(str, "采购车辆定金") || TextUtils.equals(str, "采购车辆尾款")) {
            BankAccountData ehcBankAccount = PrefManager.getInstance(this).getEhcBankAccount();
            // With no saved account nothing changes, and the fields stay editable.
            if (ehcBankAccount != null) {
                // This check fires the radio listener, so initView also sets TRANSFER and shows
                // the bank rows.
                mRadioGroup.check(R.id.result_button_apply_payment_current);
                // The group and the monthly button are made unclickable so the user cannot switch
                // away from current settlement.
                mRadioGroup.setClickable(false);
                mResultButtonApplyPaymentMonth.setClickable(false);
                mRequestData.setPayType("TRANSFER");
                // Each setText fires its watcher before the field is disabled; the setters then
                // store the saved values directly.
                mEditApplyPaymentName.setText(ehcBankAccount.getName());
                mEditApplyPaymentName.setEnabled(false);
                mRequestData.setPayeeName(ehcBankAccount.getName());
                mEditApplyPaymentAccount.setText(ehcBankAccount.getNumber());
                mEditApplyPaymentAccount.setEnabled(false);
                mRequestData.setPayeeAccountNo(ehcBankAccount.getNumber());
                mEditApplyPaymentBankName.setText(ehcBankAccount.getBankName());
                mEditApplyPaymentBankName.setEnabled(false);
                mRequestData.setPayeeBankName(ehcBankAccount.getBankName());
                llSelectPayee.setClickable(false);
            }
        } else {
            // Unlocks the fields but keeps the values already in them.
            mRadioGroup.setClickable(true);
            mResultButtonApplyPaymentMonth.setClickable(true);
            mEditApplyPaymentName.setEnabled(true);
            mEditApplyPaymentAccount.setEnabled(true);
            mEditApplyPaymentBankName.setEnabled(true);
            llSelectPayee.setClickable(true);
        }
    }

    /**
     * 设置按钮是否可点击
     */
    private void checkBtnSubmit() {
        String name = mRequestData.getName();
        String payType = mRequestData.getPayType();
        String payeeAccountNo = mRequestData.getPayeeAccountNo();
        String payeeName = mRequestData.getPayeeName();
        String payeeBankName = mRequestData.getPayeeBankName();
        long estimateAmount = mRequestData.getEstimateAmount();
        // The required fields depend on the checked button; if neither is checked, the button
        // state is left as it was.
        int id = mRadioGroup.getCheckedRadioButtonId();
        // Current settlement needs name, pay type, account number, payee name, bank name and a
        // non-zero amount.
        if (id == R.id.result_button_apply_payment_current) {
            // 若付款方式为现结，则银行账号、开户行名称不能为空
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(payType) || TextUtils.isEmpty(payeeAccountNo)
                    || TextUtils.isEmpty(payeeName) || TextUtils.isEmpty(payeeBankName) || 0L == estimateAmount) {
                mBtnApplyPaymentSubmit.setTextColor(Color.GRAY);
                mBtnApplyPaymentSubmit.setBackgroundResource(R.drawable.btn_press_not);
                mBtnApplyPaymentSubmit.setClickable(false);
            } else {
                mBtnApplyPaymentSubmit.setClickable(true);
                mBtnApplyPaymentSubmit.setTextColor(Color.WHITE);
                mBtnApplyPaymentSubmit.setBackgroundResource(R.drawable.btn_press_yes);
            }
        } else if (id == R.id.result_button_apply_payment_month) {
            // 若结款方式为月结，则银行账号、开户行名称可以为空
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(payType)
                    || TextUtils.isEmpty(payeeName) || 0L == estimateAmount) {
                // Monthly settlement needs name, pay type, payee name and a non-zero amount;
                // account number and bank name may be empty.
                mBtnApplyPaymentSubmit.setClickable(false);
                mBtnApplyPaymentSubmit.setTextColor(Color.GRAY);
                mBtnApplyPaymentSubmit.setBackgroundResource(R.drawable.btn_press_not);
            } else {
                mBtnApplyPaymentSubmit.setClickable(true);
                mBtnApplyPaymentSubmit.setTextColor(Color.WHITE);
                mBtnApplyPaymentSubmit.setBackgroundResource(R.drawable.btn_press_yes);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private class EditApplyForPaymentHandler extends BaseActivity.ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            // Dispatches on msg.what, using the message codes from Constants for the two requests
            // made on this screen.
            switch (msg.what) { // 处理后台返回的消息
                case Constants.POST_CREATE_PAYMENT_ORDER_OK://创建付款单成功
                    // Only arg1 == 0 closes the dialog and the screen; any other value leaves both
                    // as they are.
                    if (msg.arg1 == 0) {
                        closeSubmittingDialog();
                        finish();
                    }
                    break;
                case Constants.POST_CREATE_PAYMENT_ORDER_FAIL://创建付款单失败
                    // An error message is shown only when the payload is a BaseError.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(EditApplyForPaymentActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.GET_LIST_PAYEE_FAIL: //获取收款人列表失败
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(EditApplyForPaymentActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.GET_LIST_PAYEE_OK: //获取收款人列表成功
                    // The payload is cast to a list of ListUserPayeeData and passed to dealData,
                    // which opens the picker or shows a toast.
                    if (msg.obj instanceof List) {
                        closeSubmittingDialog();
                        List<ListUserPayeeData> userPayeeData = (List<ListUserPayeeData>) msg.obj;
                        dealData(userPayeeData);
                    }
                    break;
            }
        }
    }
}
