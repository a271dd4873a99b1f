/*
 * Shows the signed-in user's profile page, with name, phone and one role label read from
 * mPrefManager, a hidden server-environment switch, a hidden triple-tap toggle for demo orders,
 * and a logout button. onCreate hides the shared title bar, installs MineHandler as
 * responseHandler, fills the views and only then attaches listeners. Logout posts the staff id
 * through RequestFactory. MineHandler receives the result, and on success it wipes the stored
 * login fields, stops JPush and returns to LoginActivity, also finishing MainActivity.
 */
package com.alvedex.sales.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.BaseAppManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MineActivity extends BaseActivity {
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone_num)
    TextView mTvUserPhoneNum;
    @BindView(R.id.user_roles)
    TextView mUserRoles;
    @BindView(R.id.btn_login_out)
    Button mBtnLoginOut;
    @BindView(R.id.iv_mine_left)
    ImageView mIvMineLeft;
    @BindView(R.id.tv_mine_title)
    TextView mTvMineTitle;
    @BindView(R.id.switch_mine_server_env)
    Switch switchMineServerEnv;
    @BindView(R.id.ll_setting_server_env)
    LinearLayout llSettingServerEnv;
    /**
     * Uptime timestamps of the last three taps on the user name, oldest first, and the count of
     * taps since the last reset; dealDemoShop reads both.
     */
    private long[] mHits = new long[3];
    private int clickNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleActionBar.setVisibility(View.GONE);
        responseHandler = new MineHandler();
        // initView sets the switch from the stored value before addListener attaches its listener,
        // so that initial setChecked does not trigger the clear-and-relogin path.
        initView();
        addListener();
    }


    /**
     * 添加监听
     */
    private void addListener() {
        switchMineServerEnv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the environment clears mApp when present, stores the new flag, then
                // opens LoginActivity and finishes this screen.
                if (null != mApp) {
                    mApp.clear(true);
                }

                if (isChecked) {
                    PrefManager.getInstance(getApplicationContext()).setServerEnv(true);
                } else {
                    PrefManager.getInstance(getApplicationContext()).setServerEnv(false);
                }

                goToWithNoData(LoginActivity.class);
                finish();
            }
        });

        mTvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNum++;
                // Shifts the window left, dropping the oldest timestamp, so the newest tap always
                // lands in the last slot.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // Only the third counted tap runs the check; later taps keep raising clickNum
                // until the delayed reset in dealDemoShop sets it back to 0.
                if(clickNum==3){
                    dealDemoShop();
                }
            }
        });

    }

    private void dealDemoShop() {
        // Toggles only when the oldest of the three taps is within one second of now; e.g. taps at
        // 5000, 5300 and 5600 ms give 5000 >= 4600, so the flag flips, while 4500 would not pass.
        if (mHits[0] >= (SystemClock.uptimeMillis() - 1000)){
            if (mPrefManager.isDemoShop()) {
                mPrefManager.setDemoShop(false);
                ToastUtil.show(getApplicationContext(),"已关闭演示订单");
                // Zeroing the window makes the next check fail until three fresh taps have been
                // recorded.
                mHits = new long[3];
            } else {
                mPrefManager.setDemoShop(true);
                ToastUtil.show(getApplicationContext(),"已开启演示订单");
                mHits = new long[3];
            }
        }
        // The tap count is reset three seconds after the check, whether or not the flag was
        // toggled.
        mTvUserName.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickNum = 0;
            }
        }, 3000);
    }

    private void initView() {
        mTvMineTitle.setText("我的");
        mIvMineLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //服务器环境 默认值
        llSettingServerEnv.setVisibility(View.GONE);
        if (PrefManager.getInstance(getApplicationContext()).getServerEnv()) {
            switchMineServerEnv.setChecked(true);
        } else {
            switchMineServerEnv.setChecked(false);
        }

        setViewData();
    }

    private void setViewData() {
        mTvUserName.setText(mPrefManager.getUserName() + "");
        mTvUserPhoneNum.setText(mPrefManager.getUserPhone() + "");
        Set<EhcUserRole> roles = mPrefManager.getRoles();
        // The first matching role in this order decides the label, so a user holding MANAGER and
        // SALES sees the manager text; with no listed role the label is empty.
        if (roles.contains(EhcUserRole.MANAGER)) {
            mUserRoles.setText("管理人员");
        } else if (roles.contains(EhcUserRole.LEGAL)) {
            mUserRoles.setText("法务人员");
        } else if (roles.contains(EhcUserRole.PURCHASER)) {
            mUserRoles.setText("采购员");
        } else if (roles.contains(EhcUserRole.FINANCE)) {
            mUserRoles.setText("财务人员");
        } else if (roles.contains(EhcUserRole.ACCOUNTANT)) {
            mUserRoles.setText("会计人员");
        } else if (roles.contains(EhcUserRole.SALES)) {
            mUserRoles.setText("销售人员");
        } else {
            mUserRoles.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity;
    }

    @Override
    public String getTitleText() {
        return "我的";
    }


    @OnClick(R.id.btn_login_out)
    public void onViewClicked() {
        // No request is sent when the network check fails; the staff id goes under key "u".
        if (NetworkUtils.checkNetwork(this)) {
            Map<String, Object> doLoginOutMap = new HashMap<>();
            doLoginOutMap.put("u", mPrefManager.getStaffId());
            RequestFactory.postDoLogout(this, responseHandler, doLoginOutMap);
        }
    }

    @SuppressLint("HandlerLeak")
    private class MineHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            String resultVal="";
            // arg1 carries the server error code, which only the success case reads.
            int errorcode=msg.arg1;
            switch (msg.what) {
                // 退出登录失败
                case Constants.POST_DO_LOGOUT_FAIL:
                    // The dialog is closed and a message shown only when the payload is a
                    // BaseError.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        resultVal = ((BaseError) msg.obj).getError();
                        ToastUtil.show(MineActivity.this, resultVal);
                    }
                    break;
                // 退出登录成功
                case Constants.POST_DO_LOGOUT_OK:
                    closeSubmittingDialog();
                    // A success message with a non-zero code closes the dialog but leaves the
                    // stored login and this screen as they are.
                    if(errorcode==0 ){
                        // Clears password, token, login flag, roles, staff id, shop code and
                        // email; name and phone stay stored.
                        mPrefManager.setUserPassword("");
                        mPrefManager.setLoginToken("");
                        mPrefManager.setLogin(false);
                        mPrefManager.setRoles("");
                        mPrefManager.setStaffId("");
                        mPrefManager.setShopCode("");
                        mPrefManager.setUserEmail("");
                        //向JPush注销 当前登录账户
                        JPushInterface.stopPush(MineActivity.this);
                        goToWithNoData(LoginActivity.class);
                        BaseAppManager.finishActivity(MainActivity.class);
                        finish(false);
                    }
                    break;
            }
        }
    }
}
