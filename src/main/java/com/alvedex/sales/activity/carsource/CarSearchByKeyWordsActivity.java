/*
 * Runs a keyword search over car sources and shows the paged results with pull-to-refresh and
 * load-more. Each edit to the search box records the trimmed text and the time of the edit, then
 * schedules a check one second later. Only a check that finds no newer edit starts a request from
 * offset 0. Requests carry the key as "sk" and go through RequestFactory to this activity's
 * handler. The handler counts outstanding requests in mPendingRequests and binds a reply only when
 * none remain and the key is non-empty, while start tracks the paging offset as loadData sets it
 * and each bound reply advances it.
 */
package com.alvedex.sales.activity.carsource;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSearchByKeyWordsActivity extends BaseActivity {
    /**
     * Sent as "size" with each request; a shorter reply marks the last page.
     */
    private static final int ONCE_PAGER_SIZE = 10;
    @BindView(R.id.re_fresh_list_view_car_search)
    RecyclerView recyclerView;
    @BindView(R.id.ll_re_fresh_list_view_car_search)
    EhcSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.edit_car_search_key_words)
    EditText mEditCarSearchKeyWords;
    @BindView(R.id.ll_no_car_search)
    LinearLayout mLlNoCarSearch;
    /**
     * Current trimmed search text. When it is empty, no request is scheduled and any reply is
     * discarded.
     */
    private String mSearchKey = "";
    /**
     * Time of the latest edit, which each pending one-second check compares against.
     */
    private long mMillis;
    /**
     * Offset of the next page; 0 makes the next bound reply replace the list.
     */
    private int start = 0;
    private int mSingleInfoDataSize = 0;
    /**
     * Requests sent but not yet answered. Only the reply that brings this back to zero is shown,
     * so replies for older keys are dropped.
     */
    private int mPendingRequests = 0;

    private ListView mLVCarSource;
    private CarSourceAdapter mCarSourceAdapter;
    private List<CarSourceData> mCarSourceData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intiView();
        addListener();
    }


    private void intiView() {
        responseHandler = new CarSearchByKeyWordsHandler();
        mCarSourceAdapter = new CarSourceAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mCarSourceAdapter);
        recyclerView.addItemDecoration(new EhcItemDecoration(this, 1));
    }

    private void addListener() {
        mEditCarSearchKeyWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The time is stored alongside the key so checks scheduled by earlier edits can
                // see that a newer edit happened.
                mSearchKey = s.toString().trim();
                mMillis = System.currentTimeMillis();
                searchCarSourceData();
            }

        });

        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override
            public void loadData(ScrollDirection direction) {
                // Pull-down repeats the current key from offset 0 and clears the refreshing
                // indicator after 4000 ms whether or not a reply comes; other directions load the
                // page at start.
                if (direction == ScrollDirection.DOWN) {
                    CarSearchByKeyWordsActivity.this.loadData(0);
                    //防止无数据不刷新
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);

                } else {
                    CarSearchByKeyWordsActivity.this.loadData(start);
                }

            }
        });

    }

    /**
     * 搜索数据,用户在频繁输入时，可能会出现还没有发送网络请求，用户就已经删除掉所有文字，所以应该增加限制，当用户停止输入的时候才出发请求
     * <br/>
     * 搜索逻辑
     * 1:延迟1000毫秒后执行网络请求，否则不执行
     * 2：如果在这1000毫秒后，用户又有新的输入，就把这个任务取消
     */
    private void searchCarSourceData() {
        // An empty key clears the list and shows the empty view at once, without sending a
        // request.
        if (!TextUtils.isEmpty(mSearchKey)) {
            Handler handler = new Handler();
            // Each edit posts its own check. Earlier checks are not removed; they become no-ops
            // through the time test in TimeOutHandler.
            handler.postDelayed(new TimeOutHandler(), 1000);
        } else {
            mCarSourceAdapter.clearData();
            mLlNoCarSearch.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    private class CarSearchByKeyWordsHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_LIST_CAR_SOURCE_OK:
                    if (mPendingRequests > 0) mPendingRequests--;
                    // Example: keys "a" then "ab" send two requests, so the count is 2. The first
                    // reply to arrive drops it to 1 and is ignored; the second brings it to 0 and
                    // is bound.
                    if (msg.obj instanceof List && mPendingRequests == 0 && !TextUtils.isEmpty(mSearchKey)) {
                        bindDataToView(msg);
                    }
                    break;
                case Constants.GET_LIST_CAR_SOURCE_FAIL:
                    // Failures also decrement the count, so a failed request cannot block later
                    // replies from being shown.
                    if (mPendingRequests > 0) mPendingRequests--;
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        // Unlike the success path, these resets happen only for a BaseError
                        // payload.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoading(false);
                        ToastUtil.show(CarSearchByKeyWordsActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }

        private void bindDataToView(Message msg) {
            closeSubmittingDialog();
            List<CarSourceData> listData = (List<CarSourceData>) msg.obj;

            // A first-page reply clears the old rows, reopens paging and shows the list before the
            // new rows are added.
            if (start < 1) {
                mCarSourceAdapter.clearData();
                swipeRefreshLayout.setPagingEnd(false);
                mLlNoCarSearch.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            // A null or empty list ends paging. On the first page the empty view is shown; on later
            // pages one null entry is appended.
            if (listData == null || listData.isEmpty()) {
                swipeRefreshLayout.setPagingEnd(true);
                if (start < 1) {
                    mCarSourceAdapter.notifyDataSetChanged();
                    mLlNoCarSearch.setVisibility(View.VISIBLE);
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
                // A full page of 10 keeps paging open and moves start forward by 10 for the next
                // load-more.
                start = start + listData.size();
                mCarSourceAdapter.addData(listData);
                mCarSourceAdapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoading(false);
        }
    }

    private void loadData(int startIndex) {
        this.start = startIndex;
        // Counted before sending, so the handler can tell whether newer requests are still
        // outstanding.
        mPendingRequests++;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("start", String.valueOf(startIndex));
        requestMap.put("size", String.valueOf(ONCE_PAGER_SIZE));
        // The key is read when the request is built, so a load-more uses whatever text is current
        // at that moment.
        requestMap.put("sk", String.valueOf(mSearchKey));
        RequestFactory.getListCarSource(this, responseHandler, requestMap);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_car_search_by_key_words;
    }

    @Override
    public String getTitleText() {
        return "搜索";
    }

    private class TimeOutHandler implements Runnable {
        @Override
        public void run() {
            // Example: edits at 0 ms and 400 ms. The first check runs at 1000 ms, sees 600 ms
            // since the last edit and does nothing; the second runs at 1400 ms, sees 1000 ms and
            // loads.
            if (System.currentTimeMillis() - mMillis >= 1000) {
                mCarSourceData.clear();
                // Always restarts from offset 0, so the new key's results replace the list instead
                // of being appended.
                loadData(0);
            }
        }
    }
}
