/*
 * Lists car orders for the role passed in the launching intent, loading them page by page from the
 * server. onCreate reads the role, optional filters and flags, creates the response handler and
 * sets up the view. onResume then reloads from offset 0, so returning to the screen starts fresh.
 * loadData sends the request through RequestFactory, and CarOrderListHandler hands the result to
 * bindCarOrderListData, which appends the page and advances the start offset. The start field is
 * shared by all three steps and is what tells a first page from a later one.
 */
package com.alvedex.sales.activity.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.EhcRecyclerViewAdapter;
import com.alvedex.sales.adapter.MangerFollowDetailAdapter;
import com.alvedex.sales.adapter.NeedHelpListAdapter;
import com.alvedex.sales.adapter.SalesCarOrderAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.EhcItemDecoration;
import com.alvedex.sales.widget.EhcLoadDataListener;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

public class CarOrderListActivity extends BaseActivity {

    /**
     * Page size sent with each request; a shorter page marks the end of paging.
     */
    private static final int ONCE_PAGER_SIZE = 10;

    private String title = "";

    /**
     * Offset of the next item to fetch. loadData sets it before each request, and
     * bindCarOrderListData advances it by the length of the page.
     */
    private int start = 0;

    private EhcRecyclerViewAdapter orderAdapter;

    private EhcUserRole role;

    /**
     * Defaults to true when the intent has no TAG_READONLY extra. Only a non-readonly SALES user
     * sees the create button.
     */
    private boolean readonly = true;

    /**
     * Sent as the league filter only for PURCHASER users.
     */
    private boolean isLeague = false;

    private String statusList = "";
    private String createTimeStart = "";
    private String createTimeEnd = "";
    private String stopTimeStart = "";
    private String stopTimeEnd = "";

    @BindView(R.id.ll_top_button)
    LinearLayout llTopButton;
    @BindView(R.id.sr_order_list)
    EhcSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // The role must be present: junit's assertNotNull throws if the extra is missing, before
        // any view setup.
        role = (EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE");
        Assert.assertNotNull(role);

        title = getIntent().getStringExtra("TAG_TITLE");

        readonly = getIntent().getBooleanExtra("TAG_READONLY", true);

        statusList = getIntent().getStringExtra("TAG_STATUS_LIST");
        createTimeStart = getIntent().getStringExtra("TAG_CREATE_TIME_START");
        createTimeEnd = getIntent().getStringExtra("TAG_CREATE_TIME_END");
        stopTimeStart = getIntent().getStringExtra("TAG_STOP_TIME_START");
        stopTimeEnd = getIntent().getStringExtra("TAG_STOP_TIME_END");

        isLeague = getIntent().getBooleanExtra("TAG_IS_LEAGUE", false);

        // The handler must exist before onResume calls loadData, which passes it to the request.
        responseHandler = new CarOrderListHandler();
        initView();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        start = 0;
        loadData(start);
    }

    private void initView() {
        // A missing or empty TAG_TITLE leaves the default title untouched.
        if (!TextUtils.isEmpty(title)) {
            super.setTitleText(title);
        }

        if (role == EhcUserRole.SALES && !readonly) {
            // 设置创建新订单
            llTopButton.setVisibility(View.VISIBLE);
        } else {
            llTopButton.setVisibility(View.GONE);
        }

        // Each supported role gets its own adapter. Any other role leaves orderAdapter null, and
        // the assertion below then throws with a message naming the role.
        if (role == EhcUserRole.SALES) {
            // 销售看自己的进行中订单
            orderAdapter = new SalesCarOrderAdapter(this, role);
        } else if (role == EhcUserRole.PURCHASER) {
            // 采购看需要自己处理的订单
            orderAdapter = new NeedHelpListAdapter(this, role, isLeague);
        } else if (role == EhcUserRole.MANAGER || role == EhcUserRole.LEGAL) {
            // 经理、法务看销售进行中订单
            orderAdapter = new MangerFollowDetailAdapter(this, role);
        }

        Assert.assertNotNull("role = " + role.name(), orderAdapter);

        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.setAdapter(orderAdapter);
        rvOrderList.addItemDecoration(new EhcItemDecoration(this, 1));
    }

    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override
            public void loadData(ScrollDirection direction) {
                // Pulling down reloads from offset 0 and stops the refresh spinner after 4000 ms
                // even if no response has arrived. Other directions fetch the next page from the
                // current offset.
                if (direction == ScrollDirection.DOWN) {
                    CarOrderListActivity.this.loadData(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);
                } else {
                    CarOrderListActivity.this.loadData(start);
                }
            }
        });
    }

    /**
     * Overwrites the start field first, so bindCarOrderListData knows whether the reply is a first
     * page.
     */
    private void loadData(int start) {
        this.start = start;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("role", role.name());
        requestMap.put("start", String.valueOf(start));
        requestMap.put("size", String.valueOf(ONCE_PAGER_SIZE));
        if (!TextUtils.isEmpty(statusList)) {
            requestMap.put("statusList", statusList);
        }
        // Each time range is sent only when both of its ends are non-empty; a half-filled range is
        // dropped.
        if (!TextUtils.isEmpty(createTimeStart) && !TextUtils.isEmpty(createTimeEnd)) {
            requestMap.put("createTimeStart", createTimeStart);
            requestMap.put("createTimeEnd", createTimeEnd);
        }
        if (!TextUtils.isEmpty(stopTimeStart) && !TextUtils.isEmpty(stopTimeEnd)) {
            requestMap.put("stopTimeStart", stopTimeStart);
            requestMap.put("stopTimeEnd", stopTimeEnd);
        }
        if (role == EhcUserRole.PURCHASER && isLeague) {
            requestMap.put("league", Boolean.toString(isLeague));
        }

        RequestFactory.getListCarOrder(this, responseHandler, requestMap);
    }

    @OnClick(R.id.ll_top_button)
    public void onClickTopButton() {
        // 创建新订单
        goToWithNoData(CreateNewOrderActivity.class);
    }

    private void bindCarOrderListData(List<CarOrderData> carOrderList) {
        closeSubmittingDialog();

        // A first page (start 0) replaces the list and reopens paging.
        if (start < 1) {
            orderAdapter.clearData();
            swipeRefreshLayout.setPagingEnd(false);
        }

        // Trace with a page size of 10. A first page of 10 rows gives start 10. A next page of 4
        // rows gives start 14, ends paging and appends a null entry after the rows. An empty later
        // page only ends paging and appends the null entry. An empty first page shows the "暂无相关数据"
        // toast instead.
        if (carOrderList == null || carOrderList.isEmpty()) {
            swipeRefreshLayout.setPagingEnd(true);
            if (start < 1) {
                orderAdapter.notifyDataSetChanged();
                ToastUtil.show(mApp, "暂无相关数据");
            } else {
                orderAdapter.addData(null);
                orderAdapter.notifyDataSetChanged();
            }
        } else if (carOrderList.size() < ONCE_PAGER_SIZE) {
            swipeRefreshLayout.setPagingEnd(true);
            start += carOrderList.size();
            orderAdapter.addData(carOrderList);
            orderAdapter.addData(null);
            orderAdapter.notifyDataSetChanged();
        } else {
            start += carOrderList.size();
            orderAdapter.addData(carOrderList);
            orderAdapter.notifyDataSetChanged();
        }
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoading(false);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressLint("HandlerLeak")
    private class CarOrderListHandler extends ResponseHandler {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_LIST_CAR_ORDER_OK:
                    // Only a List payload is bound.
                    if (msg.obj instanceof List) {
                        bindCarOrderListData((List<CarOrderData>) msg.obj);
                    }
                    break;
                case Constants.GET_LIST_CAR_ORDER_FAIL:
                    // The dialog is closed and the error shown only for a BaseError payload, but
                    // the refresh and loading indicators are stopped on every failure.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CarOrderListActivity.this, ((BaseError) msg.obj).getError());
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoading(false);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_order_list;
    }

    @Override
    public String getTitleText() {
        return "进行中订单";
    }
}
