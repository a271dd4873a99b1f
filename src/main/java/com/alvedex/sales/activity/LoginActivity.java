/*
 * Login screen that fills the phone and password fields from stored preferences and, when both are
 * stored, tries to sign in at once. Text watchers keep the phone field formatted and copy both
 * fields into username and password. The login button is enabled only when the phone, with spaces
 * removed, has 11 characters and the password has more than three. doLoginIn sends device details,
 * an MD5 of the password and a flag through RequestFactory, and the reply arrives as a message to
 * LoginHandler. On success the handler saves the session to PrefManager, registers the push id and
 * opens MainActivity; on failure it shows the server error.
 */
package com.alvedex.sales.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.handler.JPushHandler;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.LoginResponseData;
import com.alvedex.sales.utiles.AppUtils;
import com.alvedex.sales.utiles.FileUtils;
import com.alvedex.sales.utiles.FormatUtils;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.MD5;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_login_version_code)
    TextView mTvLoginVersionCode;
    @BindView(R.id.tv_login_version_name)
    TextView mTvLoginVersionName;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_password)
    EditText mEtPazzword;
    @BindView(R.id.login_bn_clean_phone)
    ImageButton bnCleanPhone;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    /**
     * Last successful login response; setJPushAlias also reads it when it logs a missing push id.
     */
    private LoginResponseData data;
    /**
     * These fields hold the phone with spaces removed and the trimmed password; doLoginIn and the
     * button checks read only these fields, not the EditTexts.
     */
    private String username;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which uses the bound views; without it those fields would
        // still be null.
        ButterKnife.bind(this);

        initViews();
        // Listeners are attached after initViews fills the fields, so the prefilled text does not
        // pass through the watchers; initViews sets username and password directly from
        // preferences instead.
        addListener();
    }

    private void initViews() {
        // Assigned before doLoginIn below passes it to RequestFactory.login; replies are handled
        // in LoginHandler.
        responseHandler = new LoginHandler();
        // Request code 1 here must match the check in doNext, where a denial ends the activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        }


        String phone = mPrefManager.getUserPhone();
        if (!TextUtils.isEmpty(phone)) {//登录回显法向为 xxx xxxx xxxx
            phone = FormatUtils.formatPhoneNumber(phone);
            mEtUsername.setText(phone);
            mEtUsername.setSelection(phone.length());
            bnCleanPhone.setVisibility(View.VISIBLE);

        } else {
            bnCleanPhone.setVisibility(View.GONE);
        }
        // Refills the password that dealData saved as the plain entered text.
        mEtPazzword.setText(mPrefManager.getUserPassword());

        mTvLoginVersionCode.setText(AppUtils.getVersionName(this));
        // When getServerEnv is true no suffix is shown; when it is false a test-version label is
        // shown.
        if (PrefManager.getInstance(getApplicationContext()).getServerEnv()) {
            mTvLoginVersionName.setText("");
        } else {
            mTvLoginVersionName.setText("(测试版)");
        }

        // Automatic login: with a stored phone and password, doLoginIn runs at once; if either is
        // missing, it returns without sending a request.
        if (mPrefManager != null) {
            username = mPrefManager.getUserPhone();
            password = mPrefManager.getUserPassword();
            // Besides setting the button state, this installs the click listener when the stored
            // values pass the checks.
            isSubmitBackgroundColor();

            doLoginIn();
        }
    }

    private void addListener() {
        mEtUsername.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                LogUtil.i(s + ", " + start + ", " + count + ", " + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.i(s + ", " + start + ", " + before + ", " + count);
                String text = s.toString();
                String phoneNumStr = FormatUtils.formatPhoneNumber(text);
                // Rewriting the text re-enters this watcher, but the second pass finds the text
                // already formatted, so it stops after one extra call; the cursor is then moved to
                // the end.
                if (!TextUtils.equals(s.toString(), phoneNumStr)) {
                    mEtUsername.setText(phoneNumStr);
                    mEtUsername.setSelection(mEtUsername.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces added by formatting are dropped here, so the 11-character check in
                // isSubmitBackgroundColor counts only non-space characters.
                username = s.toString().replace(" ", "");
                isSubmitBackgroundColor();
            }
        });

        mEtPazzword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so leading or trailing spaces count toward neither the length checks
                // nor the hash.
                password = s.toString().trim();
                isSubmitBackgroundColor();
            }
        });
        // Clearing the text fires the watcher, which sets username to empty and hides this button
        // again.
        bnCleanPhone.setOnClickListener(v -> mEtUsername.setText(""));
    }

    /**
     * Shows the clear button whenever username is non-empty. The login button becomes active only
     * for a password longer than 3 and a username of exactly 11 characters. For example, a
     * 5-character password enables it, but doLoginIn then rejects that password with a length
     * message.
     */
    private void isSubmitBackgroundColor() {
        if (TextUtils.isEmpty(username)) {
            bnCleanPhone.setVisibility(View.GONE);
        } else {
            bnCleanPhone.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            mBtLogin.setClickable(false);
            mBtLogin.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
        } else {

            if (password.length() > 3 && username.length() == 11) {
                mBtLogin.setClickable(true);
                mBtLogin.setBackgroundResource(R.drawable.selector_btn_press);
                // Runs on every passing change, but setOnClickListener replaces the earlier
                // listener, so one click still starts only one login.
                submitAction();
            } else {
                mBtLogin.setClickable(false);
                mBtLogin.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
            }
        }
    }

    private void submitAction() {
        mBtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLoginIn();
            }
        });
    }

    /**
     * 登陆
     */
    private void doLoginIn() {
        // This guard also keeps username non-null for the username.equals call in
        // checkSubmitClientInfo.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }

        if (NetworkUtils.checkNetwork(this)) {

            Map<String, Object> submitMap = new HashMap<>();
            // Compared against the phone and version code saved at the previous successful login.
            boolean checked = checkSubmitClientInfo();

            submitMap.put("brand", Build.BRAND);
            submitMap.put("cpuAbi", Build.CPU_ABI);
            submitMap.put("cpuAbi2", Build.CPU_ABI2);
            submitMap.put("hardware", Build.HARDWARE);
            submitMap.put("model", Build.MODEL);
            submitMap.put("osType", "ANDROID");
            submitMap.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
            submitMap.put("serial", Build.SERIAL);
            submitMap.put("versionCode", String.valueOf(AppUtils.getVersionCode(this)));
            submitMap.put("versionRelease", Build.VERSION.RELEASE);

            // The minimum of six characters here is stricter than the more-than-3 rule that
            // enables the button.
            if (password.length() > 5) {
                // Only the MD5 digest of the password is sent, and the flag goes as the string
                // "true" or "false".
                RequestFactory.login(mBtLogin, LoginActivity.this, responseHandler,
                        submitMap, MD5.getMd5_32(password), username, checked + "");
            } else {
                ToastUtil.show(LoginActivity.this, "密码长度不能少于6位");
            }
        } else {
            ToastUtil.show(LoginActivity.this, "请检查网络链接是否可用");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Acts only on request code 1. A denial of the first permission shows a hint and closes the
     * screen; an empty result array, as when the request is cancelled, leaves the screen open.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode != 1) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
        {
            ToastUtil.show(this,"请在应用管理中打开“相机”访问权限！");
            finish();
        }
    }

    /**
     * Returns false for a demo shop. Otherwise it returns true when the phone differs from the one
     * saved at the last login, or when the installed version code is higher than the saved one.
     * Example: same phone, saved 1011, installed 1012 gives true; after dealData saves 1012, the
     * next login gives false.
     */
    private boolean checkSubmitClientInfo() {
        /**
         *  换了账号或应用版本升级时，需要提交设备信息。
         */
        if (PrefManager.getInstance(this).isDemoShop()) {
            return false;
        }
        boolean hasLogin = username.equals(mPrefManager.getUserPhone());
        int nowVersionCode = AppUtils.getVersionCode(this);
        int localVersionCode = mPrefManager.getVersionCode();
        return !hasLogin || nowVersionCode > localVersionCode;
    }

    /**
     * Wired up by LoginActivity_ViewBinding, which filters out repeated quick taps.
     */
    @OnClick(R.id.tv_register)
    public void onClickRegister(View view) {
        super.goToWithNoData(RegisterActivity.class);
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aitivity_login;
    }

    @Override
    public String getTitleText() {
        return "登录";
    }

    /**
     * Handles login replies from the message queue. Other message kinds, and payloads of the wrong
     * type, are ignored, and in that case the submitting dialog is not closed here.
     */
    @SuppressLint("HandlerLeak")
    private class LoginHandler extends BaseActivity.ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.LOGIN_OK:
                    if (msg.obj instanceof LoginResponseData) {
                        dealData(msg);
                    }
                    break;
                case Constants.LOGIN_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(LoginActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }

        /**
         * Closes the dialog first so it is also dismissed on the early return. The saved phone and
         * version code are what checkSubmitClientInfo compares against at the next login.
         */
        private void dealData(Message msg) {
            closeSubmittingDialog();
            data = (LoginResponseData) msg.obj;
            if (data == null) {
                LogUtil.LogAllCat("返回数据异常");
                return;
            }

            mPrefManager.setLoginToken(data.getToken());
            mPrefManager.setEuId(data.getId());
            mPrefManager.setShopCode(data.getShopCode());
            mPrefManager.setCc(data.getCc());
            mPrefManager.setUserName(data.getName());
            // The plain entered password, which initViews later refills and reuses for automatic
            // login.
            mPrefManager.setUserPassword(password);
            mPrefManager.setRoles(data.getRoles());
            mPrefManager.setUserPhone(data.getMobile());
            mPrefManager.setVersionCode(AppUtils.getVersionCode(LoginActivity.this));
            mPrefManager.setLogin(true);
            mPrefManager.setUserEmail(data.getEmail());

            // Push is resumed before the push id is registered and before this screen finishes.
            JPushInterface.resumePush(LoginActivity.this);
            ToastUtil.show(mApp, "登录成功");
            setJPushAlias(data.getAppPushId());
            goToWithNoData(MainActivity.class);
            finish(false);
        }

        /**
         * An empty push id shows an error toast and writes the login data to the day's push error
         * file. A non-empty one is passed to JPushHandler.setTag.
         */
        private void setJPushAlias(String pushId) {
            if (TextUtils.isEmpty(pushId)) {
                if (LoginActivity.this.data != null) {
                    Toast.makeText(getApplicationContext(),
                            R.string.error_tag_empty,
                            Toast.LENGTH_SHORT).show();
                    Gson gson = new Gson();

                    // 不把登录令牌写入日志文件
                    JsonObject loginOKJson = gson.toJsonTree(LoginActivity.this.data).getAsJsonObject();
                    loginOKJson.remove("token");
                    // All response fields other than the token stay in the logged JSON.
                    String loginOKData = loginOKJson.toString();

                    LogUtil.logToFile(loginOKData,
                            FileUtils.getTodayJPushErrorFilePath(LoginActivity.this));
                }

            } else {
                //调用JPush API设置Tag
                JPushHandler.getInstance(getApplicationContext()).setTag(pushId);
            }
        }
    }
}
