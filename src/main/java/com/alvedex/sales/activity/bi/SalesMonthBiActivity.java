/*
 * Shows a paged list of monthly car-order statistics for the role passed in the launching intent.
 * loadData stores the offset and sends a request keyed by role, start and a page size of 10. The
 * reply comes back through SalesMonthBiHandler, which hands the list to bindBiData. bindBiData
 * reads the shared start field to decide whether to clear the list, then advances start by the
 * number of rows received, so the next upward-scroll load asks for the following page. onResume
 * and a downward pull both restart from offset 0, so returning to the screen always reloads from
 * the top.
 */
package com.alvedex.sales.activity.bi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.EhcRecyclerViewAdapter;
import com.alvedex.sales.adapter.bi.ManagerMonthBiAdapter;
import com.alvedex.sales.adapter.bi.SalesMonthBiAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderBiData;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.EhcItemDecoration;
import com.alvedex.sales.widget.EhcLoadDataListener;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售 部门经理、公司法务Bi统计
 */

public class SalesMonthBiActivity extends BaseActivity {

    @BindView(R.id.sr_month_bi)
    EhcSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_month_bi)
    RecyclerView refreshView;

    /**
     * Number of rows asked for per request; a reply shorter than this marks the last page.
     */
    private static final int ONCE_PAGER_SIZE = 10;

    /**
     * Offset of the next row to request. loadData sets it before each request and bindBiData
     * advances it after each reply; a value below 1 means the first page is being shown.
     */
    private int start = 0;
    private int mSingleInfoDataSize = 0;
    /**
     * Role read from the intent. loadData calls name() on it, so the launching intent must carry a
     * TAG_ROLE value.
     */
    private EhcUserRole role;
    private EhcRecyclerViewAdapter monthBiAdapter;


    @SuppressLint("HandlerLeak")
    private class SalesMonthBiHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_LIST_MONTHLY_CAR_ORDER_BI_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(SalesMonthBiActivity.this, ((BaseError) msg.obj).getError());
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoading(false);
                    break;
                case Constants.GET_LIST_MONTHLY_CAR_ORDER_BI_OK:
                    if (msg.obj instanceof List) {
                        List<CarOrderBiData> data = (List<CarOrderBiData>) msg.obj;
                        bindBiData(data);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_month_bi;
    }

    @Override
    public String getTitleText() {
        return "订单统计";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        role = (EhcUserRole) (getIntent().getSerializableExtra("TAG_ROLE"));
        initView();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        start = 0;
        loadData(0);
    }

    private void initView() {
        // The handler must be in place before any loadData call, because each request is given
        // responseHandler to report back to.
        super.responseHandler = new SalesMonthBiHandler();
        // Manager, legal and purchaser roles get the manager adapter; every other role, including
        // a missing one, gets the sales adapter.
        if (role == EhcUserRole.MANAGER || role == EhcUserRole.LEGAL || role == EhcUserRole.PURCHASER) {
            monthBiAdapter = new ManagerMonthBiAdapter(this, role);
        } else {
            monthBiAdapter = new SalesMonthBiAdapter(this, role);
        }
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setAdapter(monthBiAdapter);
        refreshView.addItemDecoration(new EhcItemDecoration(this, 1));
    }

    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {

            @Override
            public void loadData(ScrollDirection direction) {
                // A downward pull reloads from offset 0 and forces the indicator off after 4000 ms
                // even if no reply arrives to clear it. Any other direction loads the next page
                // from the current start.
                if (direction == ScrollDirection.DOWN) {
                    SalesMonthBiActivity.this.loadData(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);
                } else {
                    SalesMonthBiActivity.this.loadData(start);
                }
            }
        });
    }

    private void loadData(int start) {
        // Storing the offset here lets bindBiData tell, when the reply arrives, whether it answers
        // a first-page request or a later-page request.
        this.start = start;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("role", role.name());
        requestMap.put("start", String.valueOf(start));
        requestMap.put("size", String.valueOf(ONCE_PAGER_SIZE));
        RequestFactory.listMonthlyCarOrderBi(this, responseHandler, requestMap);
    }

    private void bindBiData(List<CarOrderBiData> data) {
        closeSubmittingDialog();
        // On the first page, rows from any earlier load are dropped and paging is re-enabled, so a
        // list that had reached its end can page again after a refresh.
        if (start < 1) {
            monthBiAdapter.clearData();
            swipeRefreshLayout.setPagingEnd(false);
        }
        if (data == null || data.isEmpty()) {
            // A null or empty reply ends paging. On the first page the list stays empty and a toast
            // is shown; on a later page a null entry is appended.
            swipeRefreshLayout.setPagingEnd(true);
            if (start < 1) {
                monthBiAdapter.notifyDataSetChanged();
                ToastUtil.show(mApp, "暂无相关数据");
            } else {
                monthBiAdapter.addData(null);
                monthBiAdapter.notifyDataSetChanged();
            }
        } else if (data.size() < ONCE_PAGER_SIZE) {
            swipeRefreshLayout.setPagingEnd(true);
            start = start + data.size();
            monthBiAdapter.addData(data);
            monthBiAdapter.addData(null);
            monthBiAdapter.notifyDataSetChanged();
        } else {
            // A full page of 10 rows keeps paging open; starting from 0, the next upward load
            // requests start 10.
            start = start + data.size();
            monthBiAdapter.addData(data);
            monthBiAdapter.notifyDataSetChanged();
        }

        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoading(false);
    }

}
