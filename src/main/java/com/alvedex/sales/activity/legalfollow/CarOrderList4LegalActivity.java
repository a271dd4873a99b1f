/*
 * Lists car-order workflows for the legal role in pages of ten, fetched through RequestFactory and
 * shown in a RecyclerView inside EhcSwipeRefreshLayout. The start field is shared state. loadData
 * records the offset of each request, and MangerFollowDetailHandler reads it to decide whether to
 * clear the adapter, then advances it by the number of rows received. Pulling down reloads from 0,
 * loading further requests from start, and every resume reloads the first page.
 */
package com.alvedex.sales.activity.legalfollow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.adapter.MangerFollowDetailAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.BaseAppManager;
import com.alvedex.sales.widget.EhcItemDecoration;
import com.alvedex.sales.widget.EhcLoadDataListener;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 法务审核中心，车辆工作流列表
 */
public class CarOrderList4LegalActivity extends BaseActivity {

    @BindView(R.id.mRefreshView_manager_follow)
    RecyclerView recyclerView;
    @BindView(R.id.esrl_order_list)
    EhcSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_work_follow)
    LinearLayout mNoWorkFollow;

    /**
     * The adapter is built with role, which holds the same LEGAL value as the role sent in
     * requests.
     */
    private MangerFollowDetailAdapter mMangerFollowAdapter;
    // 一页查询多少行
    private final static int ONCE_PAGER_SIZE = 10;
    // 读取订单的起始
    private int start = 0;
    private final EhcUserRole role = EhcUserRole.LEGAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initView();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from offset 0, replacing whatever was listed.
        if (NetworkUtils.checkNetwork(getApplicationContext())) {
            loadData(0);
        } else {
            ToastUtil.show(getApplicationContext(), "请检查网络连接");
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        responseHandler = new MangerFollowDetailHandler();
        mMangerFollowAdapter = new MangerFollowDetailAdapter(this, role);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mMangerFollowAdapter);
        recyclerView.addItemDecoration(new EhcItemDecoration(this, 1));

    }

    /**
     * 加载数据
     *
     * @param start 开始
     */
    private void loadData(int start) {
        // Stored before the request so the handler can tell a first page (start 0) from a further
        // page.
        this.start = start;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("role", EhcUserRole.LEGAL.getValue());
        requestMap.put("start", String.valueOf(start));
        requestMap.put("size", String.valueOf(ONCE_PAGER_SIZE));
        RequestFactory.getManagerListCarOrder(this, responseHandler, requestMap);
    }

    /**
     * 添加监听
     */
    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override
            public void loadData(final ScrollDirection scrollDirection) {

                // A downward pull refreshes from the top; any other direction continues from the
                // offset the last response advanced start to.
                if (scrollDirection == ScrollDirection.DOWN) {
                    CarOrderList4LegalActivity.this.loadData(0);

                    // Stops the spinner after four seconds even if no response has arrived.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //不主动停止的话，刷新控件会一直处于刷新状态
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);

                } else {
                    CarOrderList4LegalActivity.this.loadData(start);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes any running MainActivity and opens a new one before finishing this screen.
        BaseAppManager.finishActivity(MainActivity.class);
        goToWithNoData(MainActivity.class);
        finish();
    }

    @SuppressLint("HandlerLeak")
    private class MangerFollowDetailHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 获取订单列表失败
                case Constants.GET_LIST_CAR_ORDER_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(getApplicationContext(), ((BaseError) msg.obj).getError());
                    }
                    // Refresh and load-more indicators are reset on failure whatever the payload
                    // type.
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoading(false);
                    break;
                // 获取订单列表成功
                case Constants.GET_LIST_CAR_ORDER_OK:
                    // A success payload that is not a List is ignored, leaving the indicators as
                    // they were.
                    if (msg.obj instanceof List) {
                        bindDataToView(msg);
                    }
                    break;
            }
        }

        /**
         * 绑定数据到view 并进行事件处理
         */
        private void bindDataToView(Message msg) {
            closeSubmittingDialog();

            List<CarOrderData> data = (List<CarOrderData>) msg.obj;
            // 每次进行查询都是清空集合，进行重新添加数据
            if (start < 1) {
                mMangerFollowAdapter.clearData();
                swipeRefreshLayout.setPagingEnd(false);
                mNoWorkFollow.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            // A null or empty payload ends paging. On the first page it shows the empty view; on
            // later pages a null entry is appended to the adapter, as after a short page.
            if (data == null || data.isEmpty()) {
                swipeRefreshLayout.setPagingEnd(true);
                if (start < 1) {
                    //当列表内容为空时,加载无结果的样式
                    mMangerFollowAdapter.notifyDataSetChanged();
                    mNoWorkFollow.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    mMangerFollowAdapter.addData(null);
                    mMangerFollowAdapter.notifyDataSetChanged();
                }

            } else {
                // A short page ends paging; e.g. after a full page start is 10, a following page
                // of 4 rows moves it to 14 and appends a null entry after them.
                if (data.size() < ONCE_PAGER_SIZE) {
                    //每次查询完，则设置下次读取行号
                    swipeRefreshLayout.setPagingEnd(true);
                    start += data.size();
                    mMangerFollowAdapter.addData(data);
                    mMangerFollowAdapter.addData(null);
                    mMangerFollowAdapter.notifyDataSetChanged();
                } else {
                    // 可能还有更多的记录
                    start += data.size();
                    mMangerFollowAdapter.addData(data);
                    mMangerFollowAdapter.notifyDataSetChanged();
                }
            }

            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoading(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.manger_follow_detail_activity;
    }

    @Override
    public String getTitleText() {
        return "审核中工作流";
    }
}
