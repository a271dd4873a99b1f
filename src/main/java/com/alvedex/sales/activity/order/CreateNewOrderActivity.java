/*
 * Shows a form for creating an order from a brand picked on another screen, a model, a customer
 * phone and name, and a source chosen in a radio group. Text watchers and the radio listener copy
 * each input into a field and call isCanSubmit. That method enables the confirm button only while
 * booleanInputData finds all five values non-empty. Confirming builds a map that adds the shop
 * code from preferences and sends it through RequestFactory.createCarOrder. The reply arrives as a
 * Message to CreateNewOrderHandler, which closes the submitting dialog and then either finishes
 * the screen or shows the error.
 */
package com.alvedex.sales.activity.order;

import android.annotation.SuppressLint;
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

    @BindView(R.id.edit_car_brand)
    TextView mEditCarBrand;
    @BindView(R.id.edit_car_model)
    EditText mEditCarModel;
    @BindView(R.id.edit_user_phone)
    EditText mEditUserPhone;
    @BindView(R.id.edit_user_name)
    EditText mEditUserName;

    @BindView(R.id.create_radio_group)
    RadioGroup mCreateRadioGroup;
    @BindView(R.id.btn_create_cancel)
    Button mBtnCreateCancel;
    @BindView(R.id.btn_create_confirm)
    Button mBtnCreateConfirm;

    /**
     * brandCode, carBrand and carBrandUrl are set only from the brand picker's result in
     * onActivityResult. Of the three, only carBrand is checked before submitting.
     */
    private String brandCode;
    private String carBrand;
    private String carBrandUrl;

    /**
     * Latest input values, kept in fields because each watcher fires on its own while the submit
     * check needs all of them at once. mUserPhone holds the number with the formatter's spaces
     * removed.
     */
    private String mCarModel;
    private String mUserPhone;
    private String mUserName;
    private String mCreateForm;

    /**
     * Request code for the brand picker; onActivityResult compares against it to recognise that
     * picker's result.
     */
    public static final int CODE = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnCreateConfirm.setClickable(false);
        // Installed before any request can be sent, because submitPostRequest passes
        // responseHandler into the request.
        responseHandler = new CreateNewOrderHandler();
        ButterKnife.bind(this);
        // Listeners are attached only after binding, because they need the bound views.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.i(s + ", " + start + ", " + before + ", " + count);
                // Reformats the whole text on every change. setText triggers this watcher again,
                // so writing back only when the text differs stops the loop: the second pass finds
                // the text already formatted.
                String phone = FormatUtils.formatPhoneNumber(s.toString());
                if (!TextUtils.equals(s.toString(), phone)) {
                    mEditUserPhone.setText(phone);
                    // Moves the cursor to the end, because setText would otherwise reset its
                    // position.
                    mEditUserPhone.setSelection(mEditUserPhone.getText().toString().length());
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s so that it sees the text after any reformatting,
                // then strips spaces; for example "1 2 3" would be stored as "123".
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
                // Each of the three buttons stores a fixed label that later becomes the request's
                // source value. Any other id leaves mCreateForm unchanged.
                int id = mCreateRadioGroup.getCheckedRadioButtonId();
                if (id == R.id.create_button_company) {
                    mCreateForm = "公司";
                    isCanSubmit();
                } else if (id == R.id.create_button_shop) {
                    mCreateForm = "门店";
                    isCanSubmit();
                } else if (id == R.id.create_button_shop_sales) {
                    mCreateForm = "销售";
                    isCanSubmit();
                }
            }
        });
    }

    /**
     * 判断页面中输入的数据
     */
    private void isCanSubmit() {
        // Runs after every input change, so the button always reflects the latest values. Each
        // time the data is complete a new click listener is set, replacing the previous one.
        boolean booleanSubmit = booleanInputData();
        if (booleanSubmit) {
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
            // Incomplete input restores the disabled look and stops clicks, even if the button was
            // enabled earlier.
            mBtnCreateConfirm.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot_yes);
        }
    }

    /**
     * 判断页面中输入的数据
     */
    private boolean booleanInputData() {
        // Returns false at the first empty value, checking brand, model, phone, name and source in
        // that order. A null value counts as empty.
        if (TextUtils.isEmpty(this.carBrand)) {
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

    private void submitPostRequest() {
        // Without a connection no request is sent and only a toast is shown, so the form stays as
        // it is.
        if (NetworkUtils.checkNetwork(this)) {
            Map<String, Object> createOrderMap = new HashMap<String, Object>();
            createOrderMap.put("carBrandCode", this.brandCode);
            createOrderMap.put("carBrandName", this.carBrand);
            createOrderMap.put("carModel", this.mCarModel);
            createOrderMap.put("cusName", this.mUserName);
            createOrderMap.put("cusPhone", this.mUserPhone);
            createOrderMap.put("source", this.mCreateForm);
            // shopCode comes from stored preferences rather than from the form.
            createOrderMap.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());
            RequestFactory.createCarOrder(this, responseHandler, createOrderMap);

        } else {
            ToastUtil.show(this, "请检查网络是否连接");
        }

    }

    @OnClick({R.id.edit_car_brand, R.id.btn_create_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_car_brand:
                // Opens the brand picker for a result; the chosen brand comes back through
                // onActivityResult under CODE.
                goToWithNoDataForResult(PickCarBrandActivity.class, CODE);
                break;
            case R.id.btn_create_cancel:
                // Cancelling asks for confirmation first. Only OK closes the screen; dismissing
                // the dialog keeps the entered data.
                DialogUtil.showConfirmDialog(CreateNewOrderActivity.this, "确认要取消吗?", "正在创建订单,确定要取消吗?", new DialogUtil.DialogClickListener<String>() {

                    @Override
                    public void onClickOk(String s) {
                        finish();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result changes nothing, so any brand chosen earlier stays
        // in place.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == CODE && resultCode == RESULT_OK && data != null) {
            // Missing or null extras fall back to an empty string, which booleanInputData treats
            // as no brand chosen.
            brandCode = data.getExtras().getString("INTENT_KEY_CARBRAND_CODE", "");
            carBrand = data.getExtras().getString("INTENT_KEY_CARBRAND_NAME", "");
            carBrandUrl = data.getExtras().getString("INTENT_KEY_CARBRAND_ICON_URL", "");
            mEditCarBrand.setText("" + carBrand);
            mEditCarBrand.setTextColor(Color.BLACK);
            // Re-checks the form because the brand is the one value that no watcher covers.
            isCanSubmit();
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

        @Override
        public void handleMessage(Message msg) {
            // Success needs a String payload and failure a BaseError. A message with the right
            // code but any other payload is ignored and leaves the submitting dialog open.
            switch (msg.what) {
                case Constants.CREATE_CAR_ORDER_OK:
                    if (msg.obj instanceof String) {
                        closeSubmittingDialog();
                        finish(true);
                    }
                    break;
                case Constants.CREATE_CAR_ORDER_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CreateNewOrderActivity.this, ((BaseError) msg.obj).getError());
                    }
            }
        }
    }

}
