/*
 * Profile screen that shows the user's name, phone and role label, all read from stored
 * preferences. The logout button posts a logout request; a result of 0 clears the stored session,
 * stops push and returns to LoginActivity. Changing the server-environment switch stores the new
 * choice, clears app state and restarts at login. Three taps on the user name within one second
 * toggle the demo-order flag.
 */
package com.alvedex.sales.activity.uc;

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
import com.alvedex.sales.activity.LoginActivity;
import com.alvedex.sales.activity.MainActivity;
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

    @BindView(R.id.iv_mine_left)
    ImageView mIvMineLeft;
    @BindView(R.id.tv_mine_title)
    TextView mTvMineTitle;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone_num)
    TextView mTvUserPhoneNum;
    @BindView(R.id.user_roles)
    TextView mUserRoles;
    @BindView(R.id.btn_login_out)
    Button mBtnLoginOut;
    @BindView(R.id.switch_mine_server_env)
    Switch switchMineServerEnv;
    @BindView(R.id.ll_setting_server_env)
    LinearLayout llSettingServerEnv;
    /**
     * Times of the last three taps on the name in uptime milliseconds; index 0 holds the oldest.
     */
    private long[] mHits = new long[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base title bar because this layout has its own title row.
        titleActionBar.setVisibility(View.GONE);
        responseHandler = new MineHandler();
        // initView sets the switch state before addListener attaches its listener, so the initial
        // setChecked does not trigger a restart.
        initView();
        addListener();
    }

    private void addListener() {
        switchMineServerEnv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (mApp != null) {
                    // App state is cleared before the environment flag changes, and the user must
                    // then log in again.
                    mApp.clear(true);
                }
                if (checked) {
                    PrefManager.getInstance(getApplicationContext()).setServerEnv(true);

                } else {
                    PrefManager.getInstance(getApplicationContext()).setServerEnv(false);
                }
                goToWithNoData(LoginActivity.class);
                finish();
            }
        });
        // 连续点击用户名切换演示订单开关
        mTvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only exactly the third tap runs dealDemoShop; further taps do nothing until the
                // delayed reset sets clickNum back to 0.
                clickNum++;
                // 记录最近三次点击的时间
                System.arraycopy(mHits, 1, mHits, 0, (mHits).length - 1);
                mHits[(mHits).length - 1] = SystemClock.uptimeMillis();
                if (clickNum == 3) {
                    dealDemoShop();
                }
            }
        });
    }

    private int clickNum = 0;

    private void dealDemoShop() {
        // 三次点击都在1秒内完成
        if (mHits[0] >= SystemClock.uptimeMillis() - 1000) {
            if (mPrefManager.isDemoShop()) {
                mPrefManager.setDemoShop(false);
                ToastUtil.show(getApplicationContext(), "已关闭演示订单");
                // Clearing the times stops old taps from satisfying the one-second window again.
                mHits = new long[3];
            } else {
                mPrefManager.setDemoShop(true);
                ToastUtil.show(getApplicationContext(), "已开启演示订单");
                mHits = new long[3];
            }
        }
        // Resets the counter three seconds after the third tap, whether or not the flag was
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
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The environment row is hidden, but the switch is still kept in step with the stored
        // setting.
        llSettingServerEnv.setVisibility(View.GONE);
        boolean serverEnv = PrefManager.getInstance(getApplicationContext()).getServerEnv();
        if (serverEnv) {
            switchMineServerEnv.setChecked(true);
        } else {
            switchMineServerEnv.setChecked(false);
        }
        setViewData();
    }

    private void setViewData() {
        // Appending "" shows a null name or phone as the text "null".
        mTvUserName.setText(mPrefManager.getUserName() + "");
        mTvUserPhoneNum.setText(mPrefManager.getUserPhone() + "");
        // The first role found in a fixed order wins. Example: a set holding SALES and FINANCE
        // shows the finance label.
        final Set<EhcUserRole> userRoleSet = mPrefManager.getRoles();
        if (userRoleSet.contains(EhcUserRole.MANAGER)) {
            mUserRoles.setText("管理人员");
        } else if (userRoleSet.contains(EhcUserRole.LEGAL)) {
            mUserRoles.setText("法务人员");
        } else if (userRoleSet.contains(EhcUserRole.PURCHASER)) {
            mUserRoles.setText("采购员");
        } else if (userRoleSet.contains(EhcUserRole.FINANCE)) {
            mUserRoles.setText("财务人员");
        } else if (userRoleSet.contains(EhcUserRole.ACCOUNTANT)) {
            mUserRoles.setText("会计人员");
        } else if (userRoleSet.contains(EhcUserRole.SALES)) {
            mUserRoles.setText("销售人员");
        } else {
            mUserRoles.setText("");
        }

    }

    @OnClick(R.id.btn_login_out)
    public void onViewClicked() {
        // Without a network nothing is sent and no message is shown.
        if (NetworkUtils.checkNetwork(this)) {
            Map<String, Object> doLoginOutMap = new HashMap<>();
            doLoginOutMap.put("u", mPrefManager.getEuId());
            RequestFactory.postDoLogout(this, responseHandler, doLoginOutMap);
        }
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.bn_modify_password)
    public void onClickModifyPassword() {
        goToWithNoData(PasswordActivity.class);
    }

    @SuppressLint("HandlerLeak")
    private class MineHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.POST_DO_LOGOUT_OK:
                    // arg1 carries the server's result code; any code other than 0 leaves the user
                    // logged in with no message.
                    final int result = msg.arg1;
                    closeSubmittingDialog();
                    // 0 表示登出成功
                    if (result == 0) {
                        // Wipes the stored password, token, roles, id, shop code and other account
                        // data so the next start needs a fresh login.
                        mPrefManager.setUserPassword("");
                        mPrefManager.setLoginToken("");
                        mPrefManager.setLogin(false);
                        mPrefManager.setRoles("");
                        mPrefManager.setEuId(0L);
                        mPrefManager.setShopCode("");
                        mPrefManager.setCc("");
                        mPrefManager.setUserEmail("");
                        JPushInterface.stopPush(MineActivity.this);
                        goToWithNoData(LoginActivity.class);
                        // MainActivity is closed too, so the back key cannot return into the
                        // session after logout.
                        BaseAppManager.finishActivity(MainActivity.class);
                        finish(false);
                    }
                    break;
                case Constants.POST_DO_LOGOUT_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        final BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(MineActivity.this, error.getError());
                    }
                    break;
                default:
                    break;
            }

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
}
