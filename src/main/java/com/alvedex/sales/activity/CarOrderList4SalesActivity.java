/*
 * Shows the sales user's car orders as a paged list with pull-to-refresh and load-more, and opens
 * the order-creation screen. Every load goes through loadData, which records the requested offset
 * in start and passes responseHandler to RequestFactory. The result comes back as a Message to
 * MineCreateOrderHandler. That handler uses the same start value to choose between replacing the
 * list and appending to it, then advances start by the number of rows received. onResume resets
 * start to 0, so the first page is fetched again each time the screen returns.
 */
package com.alvedex.sales.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CreateNewOrderActivity;
import com.alvedex.sales.adapter.SalesCarOrderAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.BaseAppManager;
import com.alvedex.sales.widget.EhcItemDecoration;
import com.alvedex.sales.widget.EhcLoadDataListener;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarOrderList4SalesActivity extends BaseActivity {
    /**
     * Sent as the size parameter, and compared with each returned page's length; a page shorter
     * than this marks the end of the list.
     */
    private static final int ONCE_PAGER_SIZE = 10; //每页查询条数
    @BindView(R.id.esrl_order_list) EhcSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_create_new_order) LinearLayout mLlCreateNewOrder;
    @BindView(R.id.mRefreshView_track_order) RecyclerView mRefreshViewTrackOrder;
    private SalesCarOrderAdapter mCreateOrderAdapter;
    /**
     * Offset of the next page to request. loadData overwrites it with the requested offset, and
     * the handler advances it by the rows received, so pages of 10 and then 3 rows leave it at 13.
     */
    private int start = 0; //分页开始位置
    private int mSingleInfoDataSize = 0;
    private final EhcUserRole role = EhcUserRole.SALES;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting paging here makes the handler treat the response as a fresh first page and
        // clear the adapter.
        start = 0;
        loadData(0);
    }

    private void initView() {
        // Must be assigned before any request, because loadData passes this handler to
        // RequestFactory.
        responseHandler = new MineCreateOrderHandler();
        mCreateOrderAdapter = new SalesCarOrderAdapter(this,role);
        mRefreshViewTrackOrder.setLayoutManager(new LinearLayoutManager(this));
        mRefreshViewTrackOrder.setAdapter(mCreateOrderAdapter);
        mRefreshViewTrackOrder.addItemDecoration(new EhcItemDecoration(this,LinearLayoutManager.VERTICAL));
    }

    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override public void loadData(ScrollDirection dir) {
                if(dir == ScrollDirection.DOWN){ //下拉刷新
                    CarOrderList4SalesActivity.this.loadData(0);
                    // The spinner is also cleared 4000 ms later by this delayed task, whether or
                    // not a response has arrived; the handler clears it sooner on success or
                    // failure.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);
                }else{ //加载更多
                    // Load-more asks for the offset that the last successful page left in start.
                    CarOrderList4SalesActivity.this.loadData(start);
                }
            }
        });
    }

    //查询工作流信息
    private void loadData(int start) {
        // Recording the offset here is what lets the handler tell a first page (0, clear the list)
        // from a later page (append).
        this.start = start;
        Map<String, String> requestMap = new HashMap<>();
        // Uses SALES, the same role that is given to the adapter.
        requestMap.put("role", EhcUserRole.SALES.getValue());
        requestMap.put("start", String.valueOf(start));
        requestMap.put("size", String.valueOf(ONCE_PAGER_SIZE));
        RequestFactory.getListCarOrder(this, responseHandler, requestMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_create_order;
    }

    @Override
    public String getTitleText() {
        return "我创建的工作流";
    }

    @Override
    public void onBackPressed() {
        // Finishes any MainActivity held by BaseAppManager and starts a new one before closing
        // this screen, so Back leads to a fresh main screen.
        BaseAppManager.finishActivity(MainActivity.class);
        goToWithNoData(MainActivity.class);
        finish();
    }


    @OnClick(R.id.ll_create_new_order)
    public void onViewClicked() {
        goToWithNoData(CreateNewOrderActivity.class);
    }

    @SuppressLint("HandlerLeak")
    private class MineCreateOrderHandler extends ResponseHandler {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
            case Constants.GET_LIST_CAR_ORDER_OK:
                // Only a List payload is bound; any other object under the OK code is ignored and
                // the indicators are left as they are.
                if (msg.obj instanceof List) {
                    bindDataForRequestDone(msg);
                }
                break;
            case Constants.GET_LIST_CAR_ORDER_FAIL:
                if (msg.obj instanceof BaseError) {
                    closeSubmittingDialog();
                    ToastUtil.show(CarOrderList4SalesActivity.this, ((BaseError) msg.obj).getError());
                }
                // Both indicators are reset on every failure, whether or not the payload carried
                // an error to show.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoading(false);
                break;
            default:
                break;
            }
        }

        private void bindDataForRequestDone(Message msg) {
            closeSubmittingDialog();
            List<CarOrderData> data = (List<CarOrderData>) msg.obj;
            //绑定adapter
            if (start < 1) { //第一次加载或下拉刷新的时候清空
                mCreateOrderAdapter.clearData();
                swipeRefreshLayout.setPagingEnd(false);
            }
            // A null or empty list ends paging. On the first page it only shows the empty toast; on
            // later pages a null entry is appended after the existing items.
            if (data == null || data.isEmpty()) {
                swipeRefreshLayout.setPagingEnd(true);
                if (start < 1) { //----第一次加载的时候--------------
                    mCreateOrderAdapter.notifyDataSetChanged(); //通知数据已经完成
                    ToastUtil.show(mApp, "暂无相关数据");
                } else { //加载更多的时候
                    mCreateOrderAdapter.addData(null);
                    mCreateOrderAdapter.notifyDataSetChanged();
                }
            } else if (data.size() < ONCE_PAGER_SIZE) { //返回的数据量小于需要请求的，标示已经到了最后一条记录
                swipeRefreshLayout.setPagingEnd(true);
                start = start + data.size();
                mCreateOrderAdapter.addData(data);
                mCreateOrderAdapter.addData(null);
                mCreateOrderAdapter.notifyDataSetChanged(); //通知数据已经完成
            } else { //可能还有数据
                // A full page of 10 moves start forward by 10 and leaves paging open, so the next
                // load-more asks for the following page.
                start = start + data.size();
                mCreateOrderAdapter.addData(data);
                mCreateOrderAdapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoading(false);
        }

    }


}
