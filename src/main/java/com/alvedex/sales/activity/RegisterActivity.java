/*
 * Runs the sales sign-up form of name, phone, SMS code and a has-shop checkbox; every field edit
 * reruns checkInput, which enables or disables the submit and get-code buttons. Sign-up is a
 * three-step exchange whose replies all arrive in RegisterHandler. prepareSms fetches a random
 * value keyed by the device serial, sendSms sends that value with the phone to get a code, and
 * onClickSubmit posts the form. After a code is sent, a 60-second CountDownTimer keeps the
 * get-code button locked through mSmsCount and fetches a fresh random value near its end.
 */
package com.alvedex.sales.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.PrepareSmsResult;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.FormatUtils;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.Map;

// 销售注册
public class RegisterActivity extends BaseActivity {


    @BindView(R.id.cb_register_has_shop)
    CheckBox mCbHasShop;
    @BindView(R.id.et_register_name)
    EditText mEtName;
    @BindView(R.id.et_register_phone)
    EditText mEtPhone;
    @BindView(R.id.et_register_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.bn_request_sms_code)
    Button mBnSms;
    @BindView(R.id.bn_register_submit)
    Button mBnSubmit;
    // 注册handler与其他有所区别
    private RegisterHandler mHandler;

    private String mName = "";
    private String mPhone = "";
    private String mSmsCode = "";
    /**
     * Starts empty and is replaced by each successful prepare reply; sendSms sends whatever value
     * it holds at that moment.
     */
    private String random = "";
    /**
     * Seconds left on the code countdown. 0 means no countdown is running, which is what
     * checkInput tests before enabling the get-code button again.
     */
    private int mSmsCount = 0;
    private CountDownTimer mSmsTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mHandler = new RegisterHandler();
        initViews();
        addListener();
        // 请求短信发送随机数
        prepareSms();
    }

    private void initViews() {
        // Both buttons start disabled and are enabled only once checkInput finds valid input.
        mBnSms.setEnabled(false);
        mBnSubmit.setEnabled(false);
    }

    // 添加按钮监听
    private void addListener() {
        // 姓名
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a name made only of spaces counts as empty in checkInput.
                mName = s.toString().trim();
                checkInput();
            }
        });


        // 手机号
        // 输入框中，格式化结果与输入不同时，设置校正后的新值
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.i(s + ", " + start + ", " + count + ", " + after);
            }

            @Override
            public void onTextChanged(CharSequence source, int start, int before, int count) {
                LogUtil.i(source + ", " + start + ", " + before + ", " + count);
                // When the formatted text differs, it is written back; that re-enters this watcher
                // with text that is already formatted, where the equality check stops the loop.
                // The cursor is then moved to the end, since setText would otherwise leave it at
                // the start.
                String target = FormatUtils.formatPhoneNumber(source.toString());
                if (!TextUtils.equals(source.toString(), target)) {
                    mEtPhone.setText(target);
                    mEtPhone.setSelection(mEtPhone.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed, so the value validated and sent differs from the formatted
                // text on screen.
                mPhone = s.toString().replace(" ", "");
                checkInput();
            }
        });


        // 验证码
        mEtSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSmsCode = s.toString().trim();
                checkInput();
            }
        });

    }

    // 1.请求短信发送参数
    private void prepareSms() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The device serial goes under the key r in this first request.
        map.put("r", Build.SERIAL);
        RequestFactory.prepareSms(null, this, mHandler, map);
    }

    // 1.1请求短信发送参数成功
    private void prepareSmsOk(PrepareSmsResult result) {
        this.random = result.getRandom();

    }

    // 2.1请求发送短信验证码
    private void sendSms() {
        // On an invalid phone this returns before any request, and the get-code button, already
        // disabled by the click, stays disabled until checkInput runs again on a field edit.
        if (!FormatUtils.isMobileNO(mPhone)) {
            ToastUtil.show(this, "请输入正确的手机号");
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("r", random);
        map.put("phone", mPhone);
        RequestFactory.sendSms(null, this, mHandler, map);
    }

    // 2.2请求发送短信验证码成功
    private void sendSmsOk() {
        // The count is set before the timer starts, so a checkInput triggered by typing during the
        // countdown sees a non-zero count and leaves the button alone.
        mSmsCount = 60;
        mBnSms.setText(mSmsCount + " （s)");
        mSmsTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division; for example, 5400
                // ms remaining gives 5, which calls prepareSms so a fresh random value is ready
                // for the next send.
                mSmsCount = (int) millisUntilFinished / 1000;
                mBnSms.setText(mSmsCount + " （s)");
                // 在剩余5秒时，重新发送新的请求随机数，以备切换用户使用
                if (mSmsCount == 5) {
                    prepareSms();
                }
            }

            public void onFinish() {
                // 倒计时结束，清零计数
                mSmsCount = 0;
                // Resetting to 0 before enabling the button keeps it enabled on later checkInput
                // calls.
                enableSmsButton();
            }
        }.start();
    }

    // 2.3请求发送短信验证码失败
    private void sendSmsFail(BaseError result) {
        ToastUtil.show(this, result.getError());
        // On failure the button is enabled again at once, without starting a countdown.
        enableSmsButton();

    }

    // 检查填写数据输入是否完整，决定按钮是否可点击状态及响应动作
    private void checkInput() {
        // 提交按钮状态切换
        if (FormatUtils.isMobileNO(mPhone) &&
                !TextUtils.isEmpty(mName) &&
                !TextUtils.isEmpty(mSmsCode)) {
            mBnSubmit.setEnabled(true);
            mBnSubmit.setBackgroundResource(R.drawable.btn_clickable);
        } else {
            mBnSubmit.setEnabled(false);
            mBnSubmit.setBackgroundResource(R.drawable.dialog_btn_unclickqable);
        }


        // 获取验证码按钮状态切换
        if (!FormatUtils.isMobileNO(mPhone)) {
            mBnSms.setEnabled(false);
            mBnSms.setBackgroundResource(R.drawable.dialog_btn_unclickqable);
            mBnSms.setTextColor(getResources().getColor(R.color.gray));
        } else {
            // 没有倒计时进行时，获取验证码处可点击
            if (mSmsCount < 1) {
                enableSmsButton();
            }

        }
    }

    // 获取验证码处可点击
    private void enableSmsButton() {
        mBnSms.setEnabled(true);
        mBnSms.setBackgroundResource(R.drawable.bg_border_orange);
        mBnSms.setTextColor(getResources().getColor(R.color.orange));
        mBnSms.setText("获取验证码");
    }

    // 3.销售注册信息提交成功
    private void registerSalesOk() {
        // Both the confirm and the cancel path finish the activity, so a successful registration
        // always leaves this screen.
        DialogUtil.showConfirmDialog(this,
                "",
                "您的申请已提交成功,1号车工作人员会在1~5个工作日内与您联系",
                new DialogUtil.DialogClickListener<String>() {
                    @Override
                    public void onClickOk(String obj) {
                        // 处理成功
                        RegisterActivity.this.finish();
                    }

                    @Override
                    public void onClickCancel() {
                        // 处理成功
                        RegisterActivity.this.finish();
                    }
                });

    }


    /******
     * 点击事件回调
     ******/

    // 获取验证码
    @OnClick(R.id.bn_request_sms_code)
    public void onClickRequestSmsCode(View view) {
        // 点击之后，设为按钮不可点击状态
        mBnSms.setEnabled(false);
        mBnSms.setBackgroundResource(R.drawable.dialog_btn_unclickqable);
        mBnSms.setTextColor(getResources().getColor(R.color.gray));
        // 请求发送短信验证码
        sendSms();
    }

    // 提交
    @OnClick(R.id.bn_register_submit)
    public void onClickSubmit(View view) {
        // Submit is disabled before the request goes out so a second tap cannot send twice. No
        // reply branch enables it again; only a later field edit does, through checkInput.
        mBnSubmit.setEnabled(false);
        mBnSubmit.setBackgroundResource(R.drawable.dialog_btn_unclickqable);
        Map<String, Object> params = new HashMap<>();
        params.put("name", mName);
        params.put("mobile", mPhone);
        params.put("smsCode", mSmsCode);
        // hasShop is sent as a boolean taken from the checkbox at submit time.
        params.put("hasShop", mCbHasShop.isChecked());
        RequestFactory.registerSales(null, this, mHandler, params);
    }


    // 自定义json回调
    @SuppressLint("HandlerLeak")
    private class RegisterHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            // A failed prepare request is ignored, which leaves random at its previous value for
            // the next sendSms.
            switch (msg.what) {
                // 请求短信发送参数成功
                case Constants.POST_PREPARE_SMS_OK: {
                    if (msg.obj instanceof PrepareSmsResult) {
                        prepareSmsOk((PrepareSmsResult) msg.obj);
                    }
                    break;
                }
                // 请求短信发送参数失败，不做提示
                case Constants.POST_PREPARE_SMS_FAIL: {
                    break;
                }
                // 发送短信验证码成功
                case Constants.POST_SEND_SMS_OK: {
                    sendSmsOk();
                    break;
                }
                // 发送短信验证码失败
                case Constants.POST_SEND_SMS_FAIL: {
                    if (msg.obj instanceof BaseError) {
                        sendSmsFail((BaseError) msg.obj);
                    }
                    break;
                }
                // 销售注册成功
                case Constants.POST_REGISTER_SALES_OK: {
                    closeSubmittingDialog();
                    registerSalesOk();
                    break;
                }
                // 销售注册失败
                case Constants.POST_REGISTER_SALES_FAIL: {
                    closeSubmittingDialog();
                    if (msg.obj instanceof BaseError) {
                        ToastUtil.show(RegisterActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                }

                default:
                    break;
            }
        }


    }


    @Override
    protected void onDestroy() {
        // mSmsTimer is null when no code was ever sent. Cancelling stops ticks that would
        // otherwise keep updating the button and calling prepareSms after the activity is
        // destroyed.
        if (mSmsTimer != null) {
            mSmsTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aitivity_register;
    }

    @Override
    public String getTitleText() {
        return "加盟1号车";
    }
}
