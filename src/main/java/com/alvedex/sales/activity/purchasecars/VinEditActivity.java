/*
 * Lets the user edit the vehicle VIN of a purchase order and send it to the server. The order
 * number and current VIN arrive as intent extras; the VIN fills the field and is kept in
 * mOrderVin, which the text watcher updates on every edit. isOrderVin enables and styles the save
 * button according to whether mOrderVin is empty. A save click posts orderNo and vin through
 * RequestFactory, and VinEditHandler receives the result and closes the screen on success.
 */
package com.alvedex.sales.activity.purchasecars;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 依据车辆订单号修改车辆架号
 */
public class VinEditActivity extends BaseActivity {
    @BindView(R.id.edit_vin_number)
    EditText mEditVinNumber;
    @BindView(R.id.btn_vin_save_note)
    Button mBtnVinSaveNote;
    private String mOrderNumber; // 采购申请订单号
    private String mOrderVin; // 订单车辆架号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must be set before any save request, because the click handler passes
        // responseHandler along.
        responseHandler = new VinEditHandler();
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        mOrderVin = getIntent().getStringExtra("CONTRACT_VIN");
        // The field is filled before the watcher is added, so filling it does not run
        // afterTextChanged. isOrderVin is called directly afterwards to set the button state, and
        // the cursor is placed after the last character.
        if (!TextUtils.isEmpty(mOrderVin)) {
            mEditVinNumber.setText(mOrderVin);
            mEditVinNumber.setSelection(mOrderVin.length());
        }
        isOrderVin();
        addListener();
    }

    private void addListener() {
        mEditVinNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are dropped, so a field holding only spaces counts
                // as empty and disables saving.
                String trim = s.toString().trim();
                mOrderVin = trim;
                isOrderVin();
            }
        });
    }

    /**
     * 判断车辆架号是否为空
     */
    private void isOrderVin() {
        if (!TextUtils.isEmpty(mOrderVin)) {
            mBtnVinSaveNote.setClickable(true);
            mBtnVinSaveNote.setBackgroundResource(R.drawable.dialog_btn_clickable);
            mBtnVinSaveNote.setTextColor(Color.parseColor("#ffa31f"));
        } else {
            // A null VIN from a missing extra is turned into an empty string.
            mOrderVin = "";
            mBtnVinSaveNote.setClickable(false);
            mBtnVinSaveNote.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
            mBtnVinSaveNote.setTextColor(Color.BLACK);
        }
    }

    /**
     * 保存
     */
    @OnClick(R.id.btn_vin_save_note)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_vin_save_note:
                //保存请求数据
                if (!TextUtils.isEmpty(mOrderVin)) {
                    Map<String, Object> postVinMap = new HashMap<>();
                    postVinMap.put("orderNo", mOrderNumber);
                    postVinMap.put("vin", mOrderVin);
                    RequestFactory.postUpdateCarOrderVin(this,responseHandler, postVinMap);
                } else {
                    ToastUtil.show(this,"未填写内容");
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private class VinEditHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.POST_UPDATE_CAR_ORDER_VIN_FAIL:
                    // Only a BaseError payload closes the dialog and shows its message; any other
                    // payload leaves the screen unchanged.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(VinEditActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_UPDATE_CAR_ORDER_VIN_OK:
                    int httpResult = msg.arg1;
                    // The screen closes only when arg1 is 0. Any other value leaves the screen
                    // open and shows a failure message.
                    if (httpResult == 0) {
                        // 处理网络请求数据
                        closeSubmittingDialog();
                        finish();
                    } else {
                        closeSubmittingDialog();
                        ToastUtil.show(VinEditActivity.this, "保存失败");
                    }
                    break;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.vin_edit_activity;
    }

    @Override
    public String getTitleText() {
        return "车架号填写";
    }


}
