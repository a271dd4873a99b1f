/*
 * Shows a paged list of starred customers for the current shop in a RecyclerView inside a
 * swipe-refresh layout. loadData records the offset and sends a request with start, size 10,
 * star=true and the shop code. The reply arrives as a message on the fragment's handler, which
 * either shows the error or adds the rows to the adapter and advances start by the number
 * received. Pulling down reloads from offset 0, and pulling up requests from the current start;
 * doLoadData also restarts at 0. A page shorter than ten rows marks paging as ended.
 */
package com.alvedex.sales.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.CustomerListAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.base.BaseFragment;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CustomerListData;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.utiles.inter.StarCustomerCallBack;
import com.alvedex.sales.utiles.inter.StarCustomerCallBackUtils;
import com.alvedex.sales.widget.EhcItemDecoration;
import com.alvedex.sales.widget.EhcLoadDataListener;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarCustomerFragment extends BaseFragment implements StarCustomerCallBack {

    /**
     * Sent as "size", while bindDataToView tests for a full page against a literal 10, so the two
     * values are kept equal.
     */
    private final static int ONCE_PAGER_SIZE = 10;
    private ListView mLVCustomer;
    private CustomerListAdapter mCustomerAdapter;
    /**
     * Offset for the next request: loadData sets it, then bindDataToView advances it by the rows
     * received; a value below 1 marks the reply as a first page that replaces the list.
     */
    private int start = 0;
    @BindView(R.id.have_customer)
    EhcSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshView_star_customer)
    RecyclerView recyclerView;
    @BindView(R.id.no_customer)
    LinearLayout mNoCustomer;
    private int mSingleInfoDataSize;
    private List<CustomerListData> mCustomerData = new ArrayList<>();

    @Override
    public void onCreateChildView(Bundle savedInstanceState) {
        ButterKnife.bind(getActivity());
        // Makes this fragment the StarCustomerCallBack held by StarCustomerCallBackUtils;
        // getInstance is called before the static setter.
        StarCustomerCallBackUtils.getInstance();
        StarCustomerCallBackUtils.setCallBack(this);
        // initView runs before loadData because it creates responseHandler, which the request
        // needs to deliver its reply.
        initView();
        loadData(0);
        addListener();
    }

    private void initView() {
        // Replaces the inherited responseHandler so that customer-list replies reach handleMessage
        // below.
        responseHandler = new StarCustomerFragmentHandler();
        mCustomerAdapter = new CustomerListAdapter((BaseActivity) getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mCustomerAdapter);
        recyclerView.addItemDecoration(new EhcItemDecoration((BaseActivity) getActivity(), 1));
    }

    private void loadData(int start) {
        this.start = start;
        // Without a network no request is sent, but start already holds the new offset; a toast
        // asks the user to check the connection.
        if (NetworkUtils.checkNetwork(mActivity)) {
            Map<String, String> getListCustomerMap = new HashMap<>();
            getListCustomerMap.put("start", "" + start);
            getListCustomerMap.put("size", "" + ONCE_PAGER_SIZE);
            getListCustomerMap.put("star", "true");
            // Filters the list by the shop code stored in preferences.
            getListCustomerMap.put("s", PrefManager.getInstance(getActivity()).getShopCode());
            RequestFactory.getListCustomer(mActivity, responseHandler, getListCustomerMap);

        } else {
            ToastUtil.show(mActivity, "请检查网络是否连接");
        }

    }

    @SuppressLint("HandlerLeak")
    private class StarCustomerFragmentHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case Constants.GET_LIST_CUSTOMER_FAIL:
                    // Only a BaseError closes the submitting dialog and shows its message; the
                    // refresh and load-more indicators stop on any failure.
                    if (msg.obj instanceof BaseError) {
                        mActivity.closeSubmittingDialog();
                        BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(mActivity, error.getError());
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoading(false);
                    break;

                case Constants.GET_LIST_CUSTOMER_OK:
                    if (msg.obj instanceof List) {
                        mActivity.closeSubmittingDialog();
                    }
                    // A null reply returns here before bindDataToView, so the refresh and loading
                    // indicators are left as they are.
                    List<CustomerListData> customerData = (List<CustomerListData>) msg.obj;
                    if (customerData == null) return;
                    bindDataToView(customerData);
                    break;
            }
        }

        private void bindDataToView(List<CustomerListData> data) {
            // A first page (start 0) empties the adapter, reopens paging, and shows the list in
            // place of the empty view before the new rows are added.
            if (start < 1) {
                mCustomerAdapter.clearData();
                swipeRefreshLayout.setPagingEnd(false);

                mNoCustomer.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            // An empty reply ends paging: on the first page it shows the no-customer view, and on
            // a later page it appends a null item after the existing rows.
            if (data == null || data.isEmpty()) {
                swipeRefreshLayout.setPagingEnd(true);
                if (start < 1) {
                    mCustomerAdapter.notifyDataSetChanged();
                    mNoCustomer.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    mCustomerAdapter.addData(null);
                    mCustomerAdapter.notifyDataSetChanged();
                }
            } else {
                // Example: with start 20 and 7 rows received, paging ends, start becomes 27, and a
                // null item follows the rows; a full page of 10 moves start from 20 to 30 and
                // leaves paging open.
                if (data.size() < 10) {
                    swipeRefreshLayout.setPagingEnd(true);
                    start = start + data.size();
                    mCustomerAdapter.addData(data);
                    mCustomerAdapter.addData(null);
                    mCustomerAdapter.notifyDataSetChanged();
                } else {
                    start = start + data.size();
                    mCustomerAdapter.addData(data);
                    mCustomerAdapter.notifyDataSetChanged();
                }
            }
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoading(false);
        }
    }

    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override
            public void loadData(ScrollDirection scrollDirection) {
                //下拉刷新或上拉更新数据
                if (scrollDirection == ScrollDirection.DOWN) {
                    StarCustomerFragment.this.loadData(0);
                    // Stops the pull-down spinner after 4000 ms, even if no reply has arrived by
                    // then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);

                } else {
                    // Pulling up requests the rows after those already shown, from the offset
                    // bindDataToView last advanced.
                    StarCustomerFragment.this.loadData(start);
                }

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_star_customer;
    }

    @Override
    public void doLoadData(boolean isLoadData) {
        // Reloads from the first page only when asked to; false does nothing.
        if (isLoadData) {
            loadData(0);
        }
    }
}
