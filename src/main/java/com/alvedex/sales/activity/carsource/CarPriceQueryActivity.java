/*
 * Shows a paged list of car sources with pull-to-refresh and load-more, plus two search rows that
 * open other screens. onCreate binds the views and wires the adapter and load listener, then
 * requests the first page if the network check passes. Each request goes through RequestFactory
 * with responseHandler. The handler's reply either adds a page to the adapter and advances start,
 * or shows an error. The field start links request and reply: loadData sets it to the requested
 * offset, and bindDataToView adds the received count, so the next load-more asks for the following
 * page.
 */
package com.alvedex.sales.activity.carsource;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.CarSourceAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarSourceData;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.EhcItemDecoration;
import com.alvedex.sales.widget.EhcLoadDataListener;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarPriceQueryActivity extends BaseActivity {
    /**
     * Sent as "size" with every request; a reply shorter than this marks the last page.
     */
    private static final int ONCE_PAGER_SIZE = 10;
    @BindView(R.id.re_fresh_list_view_car_price)
    RecyclerView recyclerView;
    @BindView(R.id.ll_re_fresh_list_view_car_price)
    EhcSwipeRefreshLayout swipeRefreshLayout;
    private ListView mLVCarSource;
    @BindView(R.id.ll_search_by_brand)
    LinearLayout mLlSearchByBrand;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_no_car_source)
    LinearLayout mLlNoCarSource;
    private CarSourceAdapter mCarSourceAdapter;
    private List<CarSourceData> mCarSourceData = new ArrayList<>();
    /**
     * Offset of the next page to request. A value of 0 makes the next reply replace the list
     * instead of appending to it.
     */
    private int start = 0;
    private int mSingleInfoDataSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which uses recyclerView bound here.
        ButterKnife.bind(this);

        initView();
        addListener();
        if (NetworkUtils.checkNetwork(CarPriceQueryActivity.this)) {
            loadData(0);
        } else {
            ToastUtil.show(CarPriceQueryActivity.this, "请检查网络连接");
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Installed before any request is sent, so replies reach this activity's handler; loadData
        // passes this field to RequestFactory.
        responseHandler = new CarPriceQueryActivityHandler();
        mCarSourceAdapter = new CarSourceAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mCarSourceAdapter);
        recyclerView.addItemDecoration(new EhcItemDecoration(this, 1));
    }

    private void loadData(int startIndex) {
        // Stored before sending because bindDataToView reads start to choose between replacing and
        // appending.
        this.start = startIndex;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("start", String.valueOf(startIndex));
        requestMap.put("size", String.valueOf(ONCE_PAGER_SIZE));
        RequestFactory.getListCarSource(this, responseHandler, requestMap);
    }

    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override
            public void loadData(ScrollDirection direction) {
                // Pull-down reloads from offset 0; any other direction asks for the page at the
                // current start offset.
                if (direction == ScrollDirection.DOWN) {
                    CarPriceQueryActivity.this.loadData(0);
                    //防止无数据不刷新
                    Handler handler = new Handler();
                    // Clears the refreshing indicator after 4000 ms whether or not a reply has
                    // arrived.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);

                } else {
                    CarPriceQueryActivity.this.loadData(start);
                }

            }
        });
    }


    @OnClick({R.id.ll_search, R.id.ll_search_by_brand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                goToWithNoData(CarSearchByKeyWordsActivity.class);
                break;
            case R.id.ll_search_by_brand:
                goToWithNoData(CarBrandSearchActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_price_query;
    }

    @Override
    public String getTitleText() {
        return "车型价格查询";
    }

    @SuppressLint("HandlerLeak")
    private class CarPriceQueryActivityHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_LIST_CAR_SOURCE_OK:
                    // Success replies whose payload is not a List are ignored and leave the
                    // refresh and loading states as they are.
                    if (msg.obj instanceof List) {
                        bindDataToView(msg);
                    }
                    break;
                case Constants.GET_LIST_CAR_SOURCE_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CarPriceQueryActivity.this, ((BaseError) msg.obj).getError());
                    }
                    // Reset on every failure, even when the payload is not a BaseError, so neither
                    // indicator keeps spinning after a failed request.
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoading(false);
                    break;
            }
        }

        private void bindDataToView(Message msg) {
            closeSubmittingDialog();
            List<CarSourceData> listData = (List<CarSourceData>) msg.obj;

            // A first-page reply clears the old rows, reopens paging and shows the list again
            // before the new rows are added.
            if (start < 1) {
                mCarSourceAdapter.clearData();
                swipeRefreshLayout.setPagingEnd(false);
                mLlNoCarSource.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            // A null or empty list ends paging. On the first page it shows the empty view; on later
            // pages it appends one null entry to the adapter.
            if (listData == null || listData.isEmpty()) {
                swipeRefreshLayout.setPagingEnd(true);
                if (start < 1) {
                    mCarSourceAdapter.notifyDataSetChanged();
                    mLlNoCarSource.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    mCarSourceAdapter.addData(null);
                    mCarSourceAdapter.notifyDataSetChanged();
                }
            } else if (listData.size() < ONCE_PAGER_SIZE) {
                swipeRefreshLayout.setPagingEnd(true);
                start = start + listData.size();
                mCarSourceAdapter.addData(listData);
                mCarSourceAdapter.addData(null);
                mCarSourceAdapter.notifyDataSetChanged();
            } else {
                start = start + listData.size();
                mCarSourceAdapter.addData(listData);
                mCarSourceAdapter.notifyDataSetChanged();
            }
            // Runs on every outcome, so pull-to-refresh and load-more both stop once any page has
            // been bound.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoading(false);
        }

    }
}
