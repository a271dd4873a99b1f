/*
 * Shows a paged list of car sources for one brand, whose code comes from the launching intent.
 * loadData records the requested offset in start and sends a request whose reply reaches
 * CarSeriesHandler. bindDataToView uses that same start to tell a first page (clear and reset)
 * from a later page (append), then advances start by the rows received. Pulling down reloads from
 * offset 0, and the other scroll direction requests the next page from start. The shared start
 * field is what ties the request to how its reply is handled.
 */
package com.alvedex.sales.activity.carsource;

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

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.CarSourceAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarSourceData;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.EhcItemDecoration;
import com.alvedex.sales.widget.EhcLoadDataListener;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSeriesActivity extends BaseActivity {
    @BindView(R.id.re_fresh_list_view_car_series)
    RecyclerView recyclerView;
    @BindView(R.id.ll_re_fresh_list_view_car_series)
    EhcSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_no_car_series)
    LinearLayout mLlNoCarSeries;

    private CarSourceAdapter mCarSourceAdapter;
    private String mCarBrandCode;


    /**
     * A page shorter than this size is taken as the last page.
     */
    private static final int ONCE_PAGER_SIZE = 10;
    /**
     * Offset of the next item to request: 0 on a first load or refresh, then raised by each
     * reply's row count; after two full pages it is 20.
     */
    private int start = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        mCarBrandCode = getIntent().getStringExtra("TAG_CAR_BRAND_CODE");
        // With no brand code nothing is requested at start-up, and the list stays empty until a
        // scroll triggers a load.
        if (!TextUtils.isEmpty(mCarBrandCode))
                loadData(start);
        addListener();
    }

    private void initView() {
        responseHandler = new CarSeriesHandler();
        mCarSourceAdapter = new CarSourceAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mCarSourceAdapter);
        recyclerView.addItemDecoration(new EhcItemDecoration(this, 1));
    }


    private void loadData(int startIndex) {
        // Storing the offset before the request lets the handler read start < 1 to recognise a
        // first page, so a refresh with 0 resets the offset and later clears the list.
        start = startIndex;
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("start", String.valueOf(startIndex));
        stringStringMap.put("size", String.valueOf(ONCE_PAGER_SIZE));
        stringStringMap.put("carBrandCode", String.valueOf(mCarBrandCode));
        RequestFactory.getListCarSource(CarSeriesActivity.this,
                responseHandler, stringStringMap);
    }


    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override
            public void loadData(ScrollDirection direction) {
                // DOWN is the pull-to-refresh case: it reloads from offset 0 and switches the
                // spinner off after 4000 ms, whether or not a reply has come by then.
                if (direction == ScrollDirection.DOWN) {
                    CarSeriesActivity.this.loadData(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);
                } else {
                    // Any other direction asks for the next page from the offset that the previous
                    // reply left in start.
                    CarSeriesActivity.this.loadData(start);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_series;
    }

    @Override
    public String getTitleText() {
        return "车型列表";
    }

    @SuppressLint("HandlerLeak")
    private class CarSeriesHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_LIST_CAR_SOURCE_OK:
                    // Only a List payload is bound, so a success message carrying anything else
                    // changes nothing on screen.
                    if (msg.obj instanceof List) {
                        bindDataToView(msg);
                    }
                    break;
                case Constants.GET_LIST_CAR_SOURCE_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CarSeriesActivity.this, ((BaseError) msg.obj).getError());
                    }
                    // The loading indicator is stopped on every failure, even when the payload is
                    // not a BaseError and no toast is shown.
                    swipeRefreshLayout.setLoading(false);
                    break;
            }
        }

        private void bindDataToView(Message msg) {
            closeSubmittingDialog();
            List<CarSourceData> carSourceData = (List<CarSourceData>) msg.obj;
            // A first page drops the old rows, reopens paging and makes sure the list, not the
            // empty panel, is visible before the new rows are added.
            if (start < 1) {
                mCarSourceAdapter.clearData();
                swipeRefreshLayout.setPagingEnd(false);
                mLlNoCarSeries.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            // A null or empty result ends paging. On a first page the empty view replaces the list,
            // and otherwise a null entry is appended.
            if (carSourceData == null || carSourceData.isEmpty()) {
                swipeRefreshLayout.setPagingEnd(true);
                if (start < 1) {
                    mCarSourceAdapter.notifyDataSetChanged();
                    mLlNoCarSeries.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    mCarSourceAdapter.addData(null);
                    mCarSourceAdapter.notifyDataSetChanged();
                }
            } else if (carSourceData.size() < ONCE_PAGER_SIZE) {
                swipeRefreshLayout.setPagingEnd(true);
                start += carSourceData.size();
                mCarSourceAdapter.addData(carSourceData);
                mCarSourceAdapter.addData(null);
                mCarSourceAdapter.notifyDataSetChanged();
            } else {
                // A full page advances start by 10 and leaves paging open for another load.
                start += carSourceData.size();
                mCarSourceAdapter.addData(carSourceData);
                mCarSourceAdapter.notifyDataSetChanged();
            }
            // Both the refresh and load indicators stop after any successful reply, empty or not.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoading(false);
        }
    }
}
