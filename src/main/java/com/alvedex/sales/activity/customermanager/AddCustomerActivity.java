/*
 * Adds a customer whose phone number comes from the launching intent and is only displayed.
 * Watchers keep the trimmed name and note in fields, and the name alone decides whether submit is
 * enabled. submitAddCus checks the network and required fields, then sends phone, name, note and
 * shop code; AddCustomerHandler answers success by swapping the form for a done panel. The finish
 * button then replaces any open CustomerManagerActivity with a fresh one.
 */
package com.alvedex.sales.activity.customermanager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.BaseAppManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加客户
 */
public class AddCustomerActivity extends BaseActivity {
    @BindView(R.id.tv_cus_phone_number)
    TextView mTvCusPhoneNumber;
    @BindView(R.id.edit_cus_name)
    EditText mEditCusName;
    @BindView(R.id.edit_cus_note)
    EditText mEditCusNote;
    @BindView(R.id.tv_add_customer_submit)
    TextView mTvAddCustomerSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout mLlSubmit;
    @BindView(R.id.tv_add_customer_finish)
    TextView mTvAddCustomerFinish;
    @BindView(R.id.ll_submit_done)
    LinearLayout mLlSubmitDone;

    private String mPhoneNum;
    /**
     * Trimmed name, null until the name field is edited; submit is blocked while it is empty.
     */
    private String mCusName;
    /**
     * Starts as an empty string, so a request sends a non-null note even if the note field was
     * never touched.
     */
    private String mCusNote = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        responseHandler = new AddCustomerHandler();
        // Binding has to come before the phone number is written into mTvCusPhoneNumber below,
        // since that field is filled by the bind.
        ButterKnife.bind(this);
        mPhoneNum = getIntent().getStringExtra("TAG_CUS_PHONE_NUM");
        // Without a phone number the label keeps its layout text, and submitAddCus will refuse to
        // send.
        if (!TextUtils.isEmpty(mPhoneNum)) {
            mTvCusPhoneNumber.setText(mPhoneNum);
        }
        addListener();
    }

    private void addListener() {
        mEditCusName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCusName = s.toString().trim();
                // The trimmed name alone decides whether submit is enabled; the note is optional.
                if (!TextUtils.isEmpty(mCusName)) {
                    mTvAddCustomerSubmit.setBackgroundResource(R.drawable.selector_btn_press);
                    mTvAddCustomerSubmit.setClickable(true);
                } else {
                    mTvAddCustomerSubmit.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
                    mTvAddCustomerSubmit.setClickable(false);
                }
            }
        });

        mEditCusNote.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCusNote = s.toString().trim();
            }
        });
        mTvAddCustomerSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddCus();
            }
        });

        mTvAddCustomerFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any running customer manager screen is finished before a new one starts, so
                // returning leaves a single fresh instance, and this screen then closes.
                BaseAppManager.finishActivity(CustomerManagerActivity.class);
                goToWithNoData(CustomerManagerActivity.class);
                finish();

            }
        });
    }

    private void submitAddCus() {
        // Offline, a toast is shown and nothing is sent.
        if (NetworkUtils.checkNetwork(this)) {
            // An empty name or phone number makes the method return without a request or message.
            if (TextUtils.isEmpty(mCusName) || TextUtils.isEmpty(mPhoneNum))
                return;
            Map<String, Object> addCusMap = new HashMap<>();
            addCusMap.put("phone", mPhoneNum);
            addCusMap.put("name", mCusName);
            addCusMap.put("note", mCusNote);
            addCusMap.put("s", PrefManager.getInstance(
                    this).getShopCode());
            RequestFactory.postAddCustomer(this, responseHandler, addCusMap);
        }else{
            Toast.makeText(this,"请检查网络是否连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_customer_activity;
    }

    @Override
    public String getTitleText() {
        return "添加客户";
    }

    @Override
    public void setTitleText(String title) {
        // Delegates to the base class; changeView uses it to retitle the screen after a successful
        // add.
        super.setTitleText(title);
    }

    @SuppressLint("HandlerLeak")
    private class AddCustomerHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.POST_ADD_CUSTOMER_OK:
                    int result = msg.arg1;
                    // Only arg1 equal to 0 counts as success; other values leave the form shown
                    // with no message.
                    if (result == 0) {
                        closeSubmittingDialog();
                        changeView();
                    }
                    break;

                case Constants.POST_ADD_CUSTOMER_FAIL:
                    // The server's error is shown only when the payload is a BaseError.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(AddCustomerActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }

        /**
         * Hides the input panel and shows the done panel, whose finish button leads back to the
         * customer manager.
         */
        private void changeView() {
            setTitleText("添加客户成功");
            mLlSubmit.setVisibility(View.GONE);
            mLlSubmitDone.setVisibility(View.VISIBLE);
        }
    }
}
