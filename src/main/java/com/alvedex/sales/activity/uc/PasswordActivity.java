/*
 * Lets the user change the password. Two text fields feed a watcher that enables the submit button
 * only when both hold text. A click sends both passwords through MD5.getMd5_32 into a
 * modify-password request, and the inherited responseHandler, set here to a PasswordHandler,
 * receives the result as a Message. On the OK code the new password text from the field is saved
 * through PrefManager and the screen closes. On the FAIL code the submitting dialog is closed and
 * the error text is shown, while the eye button toggles only the new-password field between hidden
 * and visible text.
 */
package com.alvedex.sales.activity.uc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.MD5;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.EhcButton;

import java.util.HashMap;
import java.util.Map;

public class PasswordActivity extends BaseActivity {

    @BindView(R.id.et_cur_password)
    EditText etCurPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.bn_show_password)
    ImageButton bnShowPassword;
    @BindView(R.id.bn_submit)
    EhcButton bnSubmit;

    /**
     * Tracks which input type the new-password field currently has; it starts false to match
     * hidden text and each click of the eye button flips it.
     */
    private boolean isShowPassword = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs before initViews and addListener because both use the bound view fields,
        // which stay null until bind assigns them.
        ButterKnife.bind(this);
        // The handler must be set before any submit, since onClickSubmit passes this field to the
        // request and the OK and FAIL codes are handled by PasswordHandler.
        responseHandler = new PasswordHandler();
        initViews();
        addListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aitivity_password;
    }

    @Override
    public String getTitleText() {
        return "修改密码";
    }

    private void initViews() {
        // Submit stays disabled until PasswordChangedWatcher sees text in both fields.
        bnSubmit.disable();
    }

    private void addListener() {
        // Each field gets its own watcher instance, but every instance checks both fields, so an
        // edit to either one re-evaluates the button.
        etCurPassword.addTextChangedListener(new PasswordChangedWatcher());
        etNewPassword.addTextChangedListener(new PasswordChangedWatcher());
    }

    // 显示密码
    @OnClick(R.id.bn_show_password)
    public void onClickShowPassword(View view) {
        if (isShowPassword == false) {
            // Only the new-password field is toggled; the current-password field keeps the input
            // type it already has.
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etNewPassword.clearFocus();
            bnShowPassword.setBackgroundResource(R.drawable.eye_open);
            isShowPassword = true;
            LogUtil.i("show");
        } else {
            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etNewPassword.clearFocus();
            bnShowPassword.setBackgroundResource(R.drawable.eye_close);
            isShowPassword = false;
            LogUtil.i("hide");
        }
    }

    // 提交、确定
    @OnClick(R.id.bn_submit)
    public void onClickSubmit(View view) {
        String curPassword = etCurPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        // These checks repeat the watcher's non-empty rule on the click path and stop before any
        // network call is made.
        if (TextUtils.isEmpty(curPassword)) {
            ToastUtil.show(this, "请输入原密码");
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show(this, "请输入新密码");
            return;
        }

        // Without network the method returns before building params, so no request is sent and no
        // handler message follows.
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }

        // 网络请求，修改密码
        Map<String, Object> params = new HashMap<>();
        // Only the MD5.getMd5_32 results go into the map, under the keys curPass and newPass; the
        // typed text itself is not put in params.
        params.put("curPass", MD5.getMd5_32(curPassword));
        params.put("newPass", MD5.getMd5_32(newPassword));
        RequestFactory.modifyPassword(null, this, responseHandler, params);
    }

    private void modifyPasswordSuccess() {
        ToastUtil.show(this, "修改成功");

        // The new password is read back from the field when the success message arrives, and it is
        // saved as typed, not as the value that was sent.
        String newPassword = etNewPassword.getText().toString();
        // 保存当前修改的密码
        PrefManager.getInstance(PasswordActivity.this).setUserPassword(newPassword);

        finish();
    }

    @SuppressLint("HandlerLeak")
    private class PasswordHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i("xxxxxxxxxxxxxxxxxxx "+msg.what);
            // Message codes other than the two handled below are ignored.
            switch (msg.what) {
                case Constants.POST_MODIFY_PASSWORD_OK:
                    modifyPasswordSuccess();
                    break;
                case Constants.POST_MODIFY_PASSWORD_FAIL:
                    // Only a BaseError payload closes the dialog and shows its error text; any
                    // other obj leaves the screen unchanged.
                    if(msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(PasswordActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }
    }

    class PasswordChangedWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads both fields rather than the edited Editable s, so the same logic serves
            // whichever field changed.
            String curPassword = etCurPassword.getText().toString();
            String newPassword = etNewPassword.getText().toString();
            if (TextUtils.isEmpty(curPassword) || TextUtils.isEmpty(newPassword)) {
                bnSubmit.disable();
            } else {
                bnSubmit.enable();
            }
        }
    }
}
