/*
 * Collects a new order: car brand, intended model, customer phone and name, and the order source.
 * It sends them to RequestFactory.createCarOrder together with the stored shop code. The brand
 * comes back from a picker screen through onActivityResult. Each text field has a watcher that
 * copies its value into a field and calls isCanSubmit. That method enables the confirm button, and
 * attaches the submit action, only when booleanInputData finds all five required values non-empty.
 * CreateNewOrderHandler closes the screen on success and shows the error on failure.
 */
package com.alvedex.sales.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.salescontract.PickCarBrandActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.FormatUtils;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CreateNewOrderActivity extends BaseActivity {
    /**
     * Request code for the brand picker; onActivityResult reads a result only when it comes back
     * with this code.
     */
    public static final int CODE = 800;
    @BindView(R.id.edit_car_brand) TextView mEditCarBrand;
    @BindView(R.id.edit_car_model) EditText mEditCarModel;
    @BindView(R.id.edit_user_phone) EditText mEditUserPhone;
    @BindView(R.id.edit_user_name) EditText mEditUserName;
    @BindView(R.id.create_radio_group) RadioGroup mCreateRadioGroup;
    @BindView(R.id.btn_create_cancel) Button mBtnCreateCancel;
    @BindView(R.id.btn_create_confirm) Button mBtnCreateConfirm;
    /**
     * Brand values are set only from the picker result; carBrand is one of the fields that control
     * submission.
     */
    private String carBrand;
    private String brandCode;
    private String carBrandUrl;

    /**
     * Copies of the form inputs kept current by the listeners; the phone copy has the display
     * spaces removed.
     */
    private String mCarModel;
    private String mUserPhone;
    private String mUserName;
    private String mCreateForm;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnCreateConfirm.setClickable(false);
        responseHandler = new CreateNewOrderHandler();
        ButterKnife.bind(this);
        addListener();
    }

    private void addListener() {
        mEditCarModel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCarModel = s.toString();
                isCanSubmit();
            }
        });
        mEditUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//添加空格
                LogUtil.i(s + ", " + start + ", " + before + ", " + count);
                // Setting the formatted text calls this watcher again; the equality check ends
                // that loop once the text is already formatted. The caret is moved to the end
                // because setText resets it.
                String phoneResult = FormatUtils.formatPhoneNumber(s.toString());
                if (!TextUtils.equals(s.toString(), phoneResult)) {
                    mEditUserPhone.setText(phoneResult);
                    mEditUserPhone.setSelection(mEditUserPhone.getText().toString().length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the widget rather than s because a nested setText may have replaced the
                // text, and strips the spaces that were added only for display.
                mUserPhone = mEditUserPhone.getText().toString().replace(" ", "");
                isCanSubmit();
            }
        });
        mEditUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mUserName = s.toString();
                isCanSubmit();
            }
        });
        mCreateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when no button is checked, leaves mCreateForm unchanged
                // and skips the re-check.
                int checkedRadioButtonId = mCreateRadioGroup.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.create_button_company) {
                    mCreateForm = "公司";
                    isCanSubmit();
                } else if (checkedRadioButtonId == R.id.create_button_shop) {
                    mCreateForm = "门店";
                    isCanSubmit();
                } else if (checkedRadioButtonId == R.id.create_button_shop_sales) {
                    mCreateForm = "销售";
                    isCanSubmit();
                }
            }
        });

    }

    /**
     * 判断是否可以提交
     */
    private void isCanSubmit() {
        // Runs after every input change. While the form is complete a new click listener is
        // installed each time; otherwise the button is made unclickable and given the disabled
        // background.
        boolean isCanCommit = booleanInputData();
        if (isCanCommit) {
            mBtnCreateConfirm.setClickable(true);
            mBtnCreateConfirm.setBackgroundResource(R.drawable.selector_btn_press);
            mBtnCreateConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitPostRequest();
                }
            });
        } else {
            mBtnCreateConfirm.setClickable(false);
            mBtnCreateConfirm.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot_yes);
        }
    }

    /**
     * 判断输入的全部数据是否完整
     */
    private boolean booleanInputData() {

        // Checks the brand name, model, phone, name and source in turn. A null field counts as
        // empty, so the form stays incomplete until every value has been entered.
        if (TextUtils.isEmpty(carBrand)) {
            return false;
        }
        if (TextUtils.isEmpty(mCarModel)) {
            return false;
        }
        if (TextUtils.isEmpty(mUserPhone)) {
            return false;
        }
        if (TextUtils.isEmpty(mUserName)) {
            return false;
        }
        if (TextUtils.isEmpty(mCreateForm)) {
            return false;
        }

        return true;
    }

    /**
     * 提交数据
     */
    private void submitPostRequest() {
        // Nothing is sent while offline; the inputs are kept, so the user can press confirm again.
        if (NetworkUtils.checkNetwork(this)) {
            Map<String, Object> createOrderMap = new HashMap<>();
            createOrderMap.put("carBrandCode", brandCode);//品牌code
            createOrderMap.put("carBrandName", carBrand);//品牌名称
            createOrderMap.put("carModel", mCarModel);//意向车型
            createOrderMap.put("cusName", mUserName);//用户名称
            createOrderMap.put("cusPhone", mUserPhone);//用户电话
            createOrderMap.put("source", mCreateForm);//来源
            // Shop code comes from stored preferences, not from the form.
            createOrderMap.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());
            RequestFactory.createCarOrder(this, responseHandler, createOrderMap);
        } else {
            ToastUtil.show(this, "请检查网络是否连接");
        }
    }

    @OnClick({ R.id.btn_create_cancel, R.id.edit_car_brand}) public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.btn_create_cancel:
            // Cancelling the dialog keeps the form open and untouched; confirming closes the
            // screen without sending anything.
            DialogUtil.showConfirmDialog(CreateNewOrderActivity.this, "确认要取消吗?", "正在创建订单,确定要取消吗?", new DialogUtil.DialogClickListener<String>() {
                @Override
                public void onClickOk(String uid) {
                    finish();
                }

                @Override public void onClickCancel() {

                }
            });
            break;
        case R.id.edit_car_brand:
            // The brand is picked on another screen, and its result arrives in onActivityResult
            // under CODE.
            goToWithNoDataForResult(PickCarBrandActivity.class, CODE);
            break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.create_new_order;
    }

    @Override
    public String getTitleText() {
        return "新建工作流";
    }

    @SuppressLint("HandlerLeak")
    private class CreateNewOrderHandler extends ResponseHandler {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
            case Constants.CREATE_CAR_ORDER_OK:
                // Success is recognised only when the payload is a String; the screen then closes.
                if (msg.obj instanceof String) {
                    //新增工作流完成，关闭页面
                    closeSubmittingDialog();
                    finish(true);
                }
                break;
            case Constants.CREATE_CAR_ORDER_FAIL:
                if (msg.obj instanceof BaseError) {
                    // On failure the screen stays open with its inputs and the confirm button
                    // unchanged, so the same data can be sent again.
                    closeSubmittingDialog();
                    ToastUtil.show(CreateNewOrderActivity.this, ((BaseError) msg.obj).getError());
                }
                break;
            default:
                break;
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for CODE with a non-null Intent updates the brand; cancelled or empty
        // results keep the previous choice.
        switch (resultCode) {
        case Activity.RESULT_OK:
            switch (requestCode) {
            case CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Missing extras fall back to empty strings, and an empty brand name keeps
                    // booleanInputData returning false.
                    brandCode = data.getExtras().getString("INTENT_KEY_CARBRAND_CODE", "");
                    carBrand = data.getExtras().getString("INTENT_KEY_CARBRAND_NAME", "");
                    carBrandUrl = data.getExtras().getString("INTENT_KEY_CARBRAND_ICON_URL", "");
                    mEditCarBrand.setText("" + carBrand);
                    mEditCarBrand.setTextColor(Color.BLACK);
                    // Brand is a required field, so the submit state is recomputed after it
                    // changes.
                    isCanSubmit();
                    return;
                }
                break;
            }
            break;
        }
    }
}
