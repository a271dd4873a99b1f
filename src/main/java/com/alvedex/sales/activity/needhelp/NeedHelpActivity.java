/*
 * Shows a paged list of car orders requested for the purchaser role, inside a layout that supports
 * both pull-to-refresh and load-more. onResume and a pull-down request the page at offset 0, and
 * scrolling for more requests the page at the current offset. The response arrives through the
 * handler, whose list branch clears the adapter for a first page, appends the new rows and
 * advances the offset. A page shorter than ten rows, or an empty one, marks paging as ended. The
 * offset field is shared state: loadData sets it before each request, and the handler reads and
 * advances it when the response arrives.
 */
package com.alvedex.sales.activity.needhelp;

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
import com.alvedex.sales.adapter.NeedHelpListAdapter;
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

public class NeedHelpActivity extends BaseActivity {

    @BindView(R.id.need_help_follow)
    RecyclerView recyclerView;
    @BindView(R.id.no_work_follow)
    LinearLayout mNoWorkFollow;
    @BindView(R.id.esrl_order_list)
    EhcSwipeRefreshLayout swipeRefreshLayout;

    private NeedHelpListAdapter mNeedHelpListAdapter;
    /**
     * Offset of the next row to request. A value below 1 marks the incoming response as a first
     * page.
     */
    private int start = 0;
    /**
     * Rows asked for per request, and also the threshold for detecting the last page.
     */
    private final static int ONCE_PAGER_SIZE = 10;
    private final EhcUserRole role = EhcUserRole.PURCHASER;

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
        // Each resume reloads from offset 0, so returning to this screen replaces the list rather
        // than extending it.
        if (NetworkUtils.checkNetwork(this)) {
            loadData(0);
        } else {
            ToastUtil.show(this, "请检查网络连接");
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The handler must exist before loadData passes responseHandler to the request. onResume
        // runs after onCreate, so this order holds.
        responseHandler = new NeedHelpActivityHandler();
        mNeedHelpListAdapter = new NeedHelpListAdapter(this, role, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mNeedHelpListAdapter);
        recyclerView.addItemDecoration(new EhcItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void loadData(int pageSize) {
        // The parameter is used as the offset, not a size. Storing it before the request tells the
        // handler how to treat the reply: after loadData(0), start is 0 and the reply clears the
        // list.
        this.start = pageSize;
        // 保存请求参数
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("role", role.getValue());
        requestMap.put("start", String.valueOf(pageSize));
        requestMap.put("size", String.valueOf(ONCE_PAGER_SIZE));
        RequestFactory.getManagerListCarOrder(this, responseHandler, requestMap);
    }

    /**
     * 绑定事件
     */
    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override
            public void loadData(ScrollDirection direction) {
                // A pull-down reloads from offset 0. Any other direction continues from start; for
                // example, after two full pages start is 20.
                if (direction == ScrollDirection.DOWN) {
                    NeedHelpActivity.this.loadData(0);
                    // Stops the refresh spinner after 4000 ms even if no reply arrives. A reply
                    // clears it earlier in either handler branch.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 1000 * 4);
                } else {
                    NeedHelpActivity.this.loadData(start);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation is replaced: MainActivity is finished, then started again without
        // extras, then this screen finishes.
        BaseAppManager.finishActivity(MainActivity.class);
        goToWithNoData(MainActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.need_help_activity;
    }

    @Override
    public String getTitleText() {
        return "需协同的工作流";
    }

    @SuppressLint("HandlerLeak")
    private class NeedHelpActivityHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // request finished with a result list
                case Constants.GET_LIST_CAR_ORDER_OK:
                    // Only a List payload is bound; any other payload leaves the list and
                    // indicators untouched.
                    if (msg.obj instanceof List) {
                        bindDataToView(msg);
                    }
                    break;
                // request failed
                case Constants.GET_LIST_CAR_ORDER_FAIL:
                    // The toast appears only for a BaseError payload, but both indicators are
                    // reset in every failure case.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(NeedHelpActivity.this, error.getError());
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoading(false);
                    break;
            }
        }

        private void bindDataToView(Message msg) {
            closeSubmittingDialog();
            // The caller checked only that the payload is a List; the element type is assumed.
            List<CarOrderData> data = (List<CarOrderData>) msg.obj;
            // A reply to an offset-0 request drops the old rows, reopens paging and shows the list
            // again in case an earlier empty reply had hidden it.
            if (NeedHelpActivity.this.start < 1) {
                mNeedHelpListAdapter.clearData();
                swipeRefreshLayout.setPagingEnd(false);
                mNoWorkFollow.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            // A null or empty list means nothing came back. On a first request it shows the empty
            // placeholder and hides the list. Otherwise a single null entry is appended, as in the
            // short-page branch.
            if (data == null || data.isEmpty()) {
                swipeRefreshLayout.setPagingEnd(true);
                if (NeedHelpActivity.this.start < 1) {
                    mNeedHelpListAdapter.notifyDataSetChanged();
                    mNoWorkFollow.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    mNeedHelpListAdapter.addData(null);
                    mNeedHelpListAdapter.notifyDataSetChanged();
                }
            } else if (data.size() < ONCE_PAGER_SIZE) {
                swipeRefreshLayout.setPagingEnd(true);
                NeedHelpActivity.this.start += data.size();
                mNeedHelpListAdapter.addData(data);
                mNeedHelpListAdapter.addData(null);
                mNeedHelpListAdapter.notifyDataSetChanged();
            } else {
                // A full page advances start by ten and leaves paging open, so the next load-more
                // asks for the following offset.
                NeedHelpActivity.this.start += data.size();
                mNeedHelpListAdapter.addData(data);
                mNeedHelpListAdapter.notifyDataSetChanged();
            }
            // Both indicators are cleared after every bound reply, whichever branch ran.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoading(false);
        }
    }
}
