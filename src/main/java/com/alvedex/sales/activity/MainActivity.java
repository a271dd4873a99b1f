/*
 * Builds the home screen for a signed-in user: it shows the stored user name, shows or hides each
 * entry tile by the roles in the preference store, and wires each tile to open a list, report or
 * other screen with a role tag. At creation it asks the server for app configuration; the reply
 * reaches the inner handler, which passes it to postGetAppCfg. postGetAppCfg stores the bank
 * account and compares the installed version code with the server's to drive doAppUpdate. The
 * appVersionData field carries the server data into doAppUpdate and its dialog listeners, so
 * doAppUpdate depends on postGetAppCfg having run first.
 */
package com.alvedex.sales.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.bi.SalesMonthBiActivity;
import com.alvedex.sales.activity.carsource.CarPriceQueryActivity;
import com.alvedex.sales.activity.customermanager.CustomerManagerActivity;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.activity.uc.MineActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.AppCfgData;
import com.alvedex.sales.net.entity.AppVersionData;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.service.AutoUpdateService;
import com.alvedex.sales.utiles.AppUtils;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.Set;

public class MainActivity extends BaseActivity {

    // 上次按返回键的时刻
    private long mExitTime;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_cus_manager)
    LinearLayout mLlCusManager;
    @BindView(R.id.ll_manager_month_bi)
    LinearLayout llManagerMonthBi;
    @BindView(R.id.ll_manager_follow)
    LinearLayout mLlManagerFollow;
    @BindView(R.id.ll_legal_follow)
    LinearLayout mLllLegalFollow;
    @BindView(R.id.ll_car_search)
    LinearLayout mLlCarSearch;
    @BindView(R.id.ll_sales_month_bi)
    LinearLayout llSalesMonthBi;
    @BindView(R.id.ll_mine_created)
    LinearLayout mLlMineCreated;
    @BindView(R.id.ll_need_help_follow)
    LinearLayout mLlNeedHelpFollow;
    @BindView(R.id.ll_league_purchase)
    LinearLayout mLlLeaguePurchase;
    @BindView(R.id.relative_user)
    RelativeLayout mRelativeUser;

    // 保存应用更新包权限申请码
    private static final int REQUEST_CODE_ASK_PERMISSION = 9988;

    /**
     * Set only by postGetAppCfg from a configuration reply and read later by doAppUpdate and its
     * dialog listeners; it stays null until such a reply has arrived.
     */
    private AppVersionData appVersionData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        add(this);
        ButterKnife.bind(this);
        // Assigned before getAppCfg runs below, because the configuration request is handed this
        // handler to deliver its reply.
        responseHandler = new MainActivityHandler();
        mTvName.setText(mPrefManager.getUserName());
        initView();
        addListener();
        LogUtil.deleteLogFile();
        // 查询app配置信息（如版本信息，银行卡信息）
        getAppCfg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载数据
        loadData();

    }

    // 有网络时请求app配置信息
    private void getAppCfg() {
        // With no network the request is skipped, and since getAppCfg is called only from
        // onCreate, no update check happens until the activity is created again.
        if (NetworkUtils.checkNetwork(this)) {
            RequestFactory.getAppCfg(this, responseHandler);
        }
    }

    private void loadData() {
    }

    // 初始化布局
    private void initView() {
        // Roles are read once, at creation, so a role change is not reflected until the activity
        // is recreated. Each tile handled here is set both ways, VISIBLE or GONE, so its state
        // does not depend on the layout default.
        Set<EhcUserRole> roles = mPrefManager.getRoles();

        // 销售工作人员
        if (roles.contains(EhcUserRole.SALES)) {
            mLlMineCreated.setVisibility(View.VISIBLE);
            llSalesMonthBi.setVisibility(View.VISIBLE);
            mLlCusManager.setVisibility(View.VISIBLE);

        } else {
            mLlMineCreated.setVisibility(View.GONE);
            llSalesMonthBi.setVisibility(View.GONE);
            mLlCusManager.setVisibility(View.GONE);
        }

        // 销售部经理
        if (roles.contains(EhcUserRole.MANAGER)) {
            mLlManagerFollow.setVisibility(View.VISIBLE);
        } else {
            mLlManagerFollow.setVisibility(View.GONE);
        }

        // 法务专员
        if (roles.contains(EhcUserRole.LEGAL)) {
            mLllLegalFollow.setVisibility(View.VISIBLE);
        } else {
            mLllLegalFollow.setVisibility(View.GONE);
        }


        // 供应链专员
        if (roles.contains(EhcUserRole.PURCHASER)) {
            mLlNeedHelpFollow.setVisibility(View.VISIBLE);
        } else {
            mLlNeedHelpFollow.setVisibility(View.GONE);
        }

        // 加盟商采购需求跟进，同时有2个角色时可见
        if (roles.contains(EhcUserRole.PURCHASER) &&
                roles.contains(EhcUserRole.SALES)) {
            mLlLeaguePurchase.setVisibility(View.VISIBLE);
        } else {
            mLlLeaguePurchase.setVisibility(View.GONE);
        }

        // The shared month-report tile shows for any of the three non-sales roles; for example, a
        // user with only SALES sees llSalesMonthBi but not this tile, while SALES plus PURCHASER
        // sees both.
        if (roles.contains(EhcUserRole.MANAGER) || roles.contains(EhcUserRole.LEGAL) ||
                roles.contains(EhcUserRole.PURCHASER)) {
            llManagerMonthBi.setVisibility(View.VISIBLE);
        } else {
            llManagerMonthBi.setVisibility(View.GONE);

        }
    }

    // 添加按钮监听
    private void addListener() {
        // 我创建的
        mLlMineCreated.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // CarOrderListActivity takes its mode from the TAG_ROLE extra; here the SALES list is
            // opened with TAG_READONLY set to false.
            bundle.putSerializable("TAG_ROLE", EhcUserRole.SALES);
            bundle.putBoolean("TAG_READONLY", false);
            this.goToWithData(CarOrderListActivity.class, bundle);
        });

        // 销售月报表
        llSalesMonthBi.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAG_ROLE", EhcUserRole.SALES);
            this.goToWithData(SalesMonthBiActivity.class, bundle);
        });

        // 销售部经理待处理
        mLlManagerFollow.setOnClickListener(v -> {
            // The manager and legal entries pass the same title and differ only in the role they
            // tag.
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAG_ROLE", EhcUserRole.MANAGER);
            bundle.putString("TAG_TITLE", "审核中的订单");
            this.goToWithData(CarOrderListActivity.class, bundle);
        });


        // 法务专员待处理
        mLllLegalFollow.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAG_ROLE", EhcUserRole.LEGAL);
            bundle.putString("TAG_TITLE", "审核中的订单");
            this.goToWithData(CarOrderListActivity.class, bundle);
        });

        // 客户管理
        mLlCusManager.setOnClickListener(v -> {
            this.goToWithNoData(CustomerManagerActivity.class);
        });


        // 车辆查询
        mLlCarSearch.setOnClickListener(v -> {
            this.goToWithNoData(CarPriceQueryActivity.class);
        });


        // 采购需求待处理
        mLlNeedHelpFollow.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // TAG_IS_LEAGUE is what separates this list from the league purchase list below, which
            // uses the same screen and the same PURCHASER role.
            bundle.putSerializable("TAG_ROLE", EhcUserRole.PURCHASER);
            bundle.putString("TAG_TITLE", "采购需求");
            bundle.putBoolean("TAG_IS_LEAGUE", false);
            this.goToWithData(CarOrderListActivity.class, bundle);
        });

        // 加盟商采购待处理
        mLlLeaguePurchase.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAG_ROLE", EhcUserRole.PURCHASER);
            bundle.putString("TAG_TITLE", "加盟商采购需求");
            bundle.putBoolean("TAG_IS_LEAGUE", true);
            this.goToWithData(CarOrderListActivity.class, bundle);
        });

        // 月报表,可进入月报表，
        //销售部经理 > 法务专员 > 采购需求
        llManagerMonthBi.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            EhcUserRole role = null;
            // Roles are read again at click time rather than reusing the initView result. The
            // first match wins, so a user holding LEGAL and PURCHASER opens the report as LEGAL.
            Set<EhcUserRole> roles = PrefManager.getInstance(this).getRoles();
            if (roles.contains(EhcUserRole.MANAGER)) {
                role = EhcUserRole.MANAGER;

            } else if (roles.contains(EhcUserRole.LEGAL)) {
                role = EhcUserRole.LEGAL;

            } else if (roles.contains(EhcUserRole.PURCHASER)) {
                role = EhcUserRole.PURCHASER;
            }

            // role is null only when none of the three roles is held, and then the click does
            // nothing.
            if (role != null) {
                bundle.putSerializable("TAG_ROLE", role);
                this.goToWithData(SalesMonthBiActivity.class, bundle);
            }

        });
    }

    @OnClick({R.id.relative_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.relative_user:
                goToWithNoData(MineActivity.class);
                break;


            default:

                break;
        }
    }


    /******
     * json数据后台返回之后的成功与失败回调
     ******/
    @SuppressLint("HandlerLeak")
    private class MainActivityHandler extends ResponseHandler {

        /**
         * Messages are matched by what, and obj is checked with instanceof before each cast, so a
         * reply carrying an unexpected object type is dropped without effect.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 获取app配置成功
                case Constants.GET_APP_CFG_OK: {
                    if (msg.obj instanceof AppCfgData) {
                        AppCfgData appCfg = (AppCfgData) msg.obj;
                        postGetAppCfg(appCfg);
                    }
                    break;
                }
                // 获取app配置失败
                case Constants.GET_APP_CFG_FAIL: {
                    if (msg.obj instanceof BaseError) {
                        ToastUtil.show(MainActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }


    // 请求app配置数据结束回调,此处进行更新版本
    public void postGetAppCfg(AppCfgData appCfg) {
        // A null reply ends here, before both the bank account update and the version check.
        if (appCfg == null) {
            return;
        }

        // 存储公司银行卡信息到local,用于app显示用
        if (appCfg.getEhcBankAccount() != null) {
            PrefManager.getInstance(this).setEhcBankAccount(appCfg.getEhcBankAccount());

        }
        // 提取版本信息
        this.appVersionData = appCfg.getAppVer();

        // An update is offered only when the installed version code is strictly below the server's
        // current version. For example, local 10 with server 12 goes on to the update; local 12 or
        // higher only logs.
        int vcLocal = AppUtils.getVersionCode(this);

        if (vcLocal < appVersionData.getCurrentVersion()) {
            // (如果运行版本>22,需要请求权限)
            if (shouldAskPermissions(this)) {
                // requestPermissions is asynchronous, so doAppUpdate runs right after it without
                // waiting for the user's answer.
                askPermissions(this);
            }
            doAppUpdate(this);
        } else {
            LogUtil.d("app为最新版无需更新,vcLocal：" + vcLocal + ",vcServer：" + appVersionData.getCurrentVersion());
        }
    }

    // 确定执行版本检查，进行更新操作(根据本地版本与服务器上版本的差别，选择强制更新或非强制)
    public void doAppUpdate(final Activity context) {
        // The installed version is read again rather than passed in. Below getLastSupportVersion
        // the dialog is the forced one, with an empty cancel label. Example: local 10, current 12,
        // last supported 11 gives the forced dialog; local 11 gives the optional one.
        int vcLocal = AppUtils.getVersionCode(context);
        // 进行强制版本更新
        if (vcLocal < appVersionData.getLastSupportVersion()) {
            // Both branches start AutoUpdateService with the download URL under KEY_INTENT_URL on
            // confirm and do nothing on cancel; only the title and cancel label differ.
            DialogUtil.showConfirmDialog(context, false, "强制版本更新",
                    appVersionData.getChangeLog(), "立即更新", "",
                    new DialogUtil.DialogClickListener<String>() {
                        @Override
                        public void onClickOk(String obj) {
                            Intent it = new Intent(context, AutoUpdateService.class);
                            it.putExtra("KEY_INTENT_URL", appVersionData.getDownloadUrl());
                            context.startService(it);
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    });
        } else { // 进行选择版本更新
            DialogUtil.showConfirmDialog(context, false, "版本更新",
                    appVersionData.getChangeLog(), "立即更新", "下次吧",
                    new DialogUtil.DialogClickListener<String>() {
                        @Override
                        public void onClickOk(String obj) {
                            Intent it = new Intent(context, AutoUpdateService.class);
                            it.putExtra("KEY_INTENT_URL", appVersionData.getDownloadUrl());
                            context.startService(it);
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    });
        }
    }

    /**
     * Returns true only on API 23 and above when WRITE_EXTERNAL_STORAGE is not yet granted,
     * because runtime permission requests exist only from API 23; API 22 and below always get
     * false.
     */
    protected boolean shouldAskPermissions(Activity context) {
        boolean shouldAsk = false;
        //运行版本大于22时，需要
        if (Build.VERSION.SDK_INT > 22) {
            shouldAsk = true;
        }
        // 已有权限，无需请求
        // 如果运行环境版本不大于22,直接返回false
        if (shouldAsk) {
            int permission = ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                shouldAsk = false;
            }
        }
        return shouldAsk;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void askPermissions(Activity context) {
        // Read and write storage are requested together under REQUEST_CODE_ASK_PERMISSION. The
        // method is static, so it uses only the Activity it is given.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int requestCode = REQUEST_CODE_ASK_PERMISSION;
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    @Override
    public void onBackPressed() {
        //与上次点击返回键时刻作差
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(MainActivity.this, "再按一次后台运行", Toast.LENGTH_SHORT).show();
            //并记录下本次点击“返回键”的时刻，以便下次进行判断
            mExitTime = System.currentTimeMillis();
        } else {
            // The activity is kept and the task moved to the background instead of finishing.
            // Example: presses at 10000 and 11500 ms differ by 1500, which is not over 2000, so
            // the second press backgrounds the task.
            moveTaskToBack(true);
        }
    }

}
