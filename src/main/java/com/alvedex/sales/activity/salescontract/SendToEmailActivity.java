/*
 * Asks the user to confirm sending a sales contract to their stored email address. It shows the
 * contracting party name and the order number taken from the intent, and the email address taken
 * from preferences. Confirming posts the order number and email; success shows a dialog whose
 * button closes the screen, and failure shows the server's error text.
 */
package com.alvedex.sales.activity.salescontract;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送销售合同到邮箱页面
 */

public class SendToEmailActivity extends BaseActivity {

    @BindView(R.id.tv_email_address)
    TextView mTvEmailAddress;
    @BindView(R.id.tv_jia_fang_name)
    TextView mTvJiaFangName;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_btn_cancel)
    TextView mTvBtnCancel;
    @BindView(R.id.tv_btn_yes)
    TextView mTvBtnYes;

    private String mJiaFangName;
    private String mOrderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Set before any request, because postSendEmail hands this handler to the request as its
        // reply target.
        responseHandler = new SendToEmailHandler();
        // The text views are filled only here; with no intent the name and order number stay
        // blank, and sending is later refused because mOrderNumber is empty.
        if (getIntent() != null) {
            mJiaFangName = getIntent().getStringExtra("JIA_FANG_NAME");
            mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
            mTvJiaFangName.setText(mJiaFangName);
            mTvOrderNumber.setText(mOrderNumber);
        }
        // Only for display; postSendEmail reads the address from preferences again instead of from
        // this view.
        mTvEmailAddress.setText(mPrefManager.getUserEmail());
    }

    @OnClick({R.id.tv_btn_cancel, R.id.tv_btn_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_cancel:
                // 取消, 直接关闭
                finish();
                break;
            case R.id.tv_btn_yes:
                // 确定
                postSendEmail();
                break;
            default:
                break;
        }
    }

    private void postSendEmail() {
        // Nothing is sent unless both an order number and a stored email exist.
        if (TextUtils.isEmpty(mOrderNumber) || TextUtils.isEmpty(mPrefManager.getUserEmail())) {
            Toast.makeText(mApp, "订单号或邮箱为空!", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> sendEmailMap = new HashMap<>();
            sendEmailMap.put("orderNo", mOrderNumber);
            sendEmailMap.put("email", mPrefManager.getUserEmail());
            // The reply arrives as POST_SEND_SALE_CONTRACT_EMAIL_OK or
            // POST_SEND_SALE_CONTRACT_EMAIL_FAIL.
            RequestFactory.postSendSaleContractEmail(this, responseHandler, sendEmailMap);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.send_to_email_activity;
    }

    @Override
    public String getTitleText() {
        return "发送到邮件";
    }

    @SuppressLint("HandlerLeak")
    private class SendToEmailHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.POST_SEND_SALE_CONTRACT_EMAIL_OK:
                    // The success case ignores msg.obj.
                    dealView();
                    break;
                case Constants.POST_SEND_SALE_CONTRACT_EMAIL_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError mBaseError = (BaseError) msg.obj;
                        ToastUtil.show(SendToEmailActivity.this, mBaseError.getError());
                    }
                    break;
                default:
                    break;
            }
        }

        private void dealView() {
            closeSubmittingDialog();
            // The single button finishes the activity, and the cancel callback deliberately does
            // nothing.
            DialogUtil.showConfirmDialog(SendToEmailActivity.this, false,
                    "发送成功", "销售合同已发送到您的邮箱,请到邮箱查看!", "关闭", null,
                    new DialogUtil.DialogClickListener<String>() {
                        @Override
                        public void onClickOk(String result) {
                            finish();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
        }

    }
}
