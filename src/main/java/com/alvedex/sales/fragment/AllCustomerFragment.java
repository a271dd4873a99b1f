/*
 * Shows the shop's customers in pages of ten, loaded through RequestFactory.getListCustomer with
 * start, size and shop code. The field start holds the offset: loadData sets it before each
 * request, and the handler adds the length of each non-empty page, so a pull-up continues from the
 * right place. When start is below one the reply is treated as a first page, which clears the
 * adapter and shows the list or, if empty, the no-customer view. Pull-down reloads from zero, and
 * the CustomerStarCallBack hook reloads from zero after a successful star change.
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
import com.alvedex.sales.utiles.inter.CustomerStarCallBack;
import com.alvedex.sales.utiles.inter.CustomerStarCallBackUtils;
import com.alvedex.sales.widget.EhcItemDecoration;
import com.alvedex.sales.widget.EhcLoadDataListener;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCustomerFragment extends BaseFragment implements CustomerStarCallBack {

    @BindView(R.id.refreshView_all_customer)
    RecyclerView recyclerView;
    @BindView(R.id.have_customer)
    EhcSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_customer)
    LinearLayout mNoCustomer;

    /**
     * Offset shared by loadData and bindDataToView; it decides whether a reply resets the list or
     * is appended.
     */
    private int start = 0;
    /**
     * A reply shorter than this marks the last page.
     */
    private static final int ONCE_PAGER_SIZE = 10;
    private CustomerListAdapter mCustomerAdapter;

    private List<CustomerListData> mCustomerData = new ArrayList<CustomerListData>();
    private ListView mLVCustomer;

    private int mSingleInfoDataSize;

    @Override
    public void onCreateChildView(Bundle savedInstanceState) {
        ButterKnife.bind(getActivity());
        CustomerStarCallBackUtils.getInstance();
        // Registers this fragment so doLoadData can be invoked through CustomerStarCallBackUtils.
        CustomerStarCallBackUtils.setCallBack(this);
        initView();
        // The first page is requested before the swipe listener is attached.
        loadData(0);
        addListener();
    }


    private void initView() {
        responseHandler = new AllCustomerFragmentHandler();
        mCustomerAdapter = new CustomerListAdapter((BaseActivity) getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mCustomerAdapter);
        recyclerView.addItemDecoration(new EhcItemDecoration((BaseActivity) getActivity(), 1));
    }

    private void loadData(int start) {
        //记录本次加载的开始位置
        this.start = start;
        if (NetworkUtils.checkNetwork(mActivity)) {
            Map<String, String> getListCustomerMap = new HashMap<String, String>();
            getListCustomerMap.put("start", start + "");
            getListCustomerMap.put("size", ONCE_PAGER_SIZE + "");
            getListCustomerMap.put("s", PrefManager.getInstance(getActivity()).getShopCode());
            RequestFactory.getListCustomer(mActivity, responseHandler, getListCustomerMap);
        } else {
            ToastUtil.show(mActivity, "请检查网络是否连接");
        }
    }

    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override
            public void loadData(ScrollDirection direction) {
                if (direction == ScrollDirection.DOWN) {
                    AllCustomerFragment.this.loadData(0);
                    // Clears the refresh indicator after 4000 ms even if no reply has arrived by
                    // then.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);
                } else {
                    // Pull-up requests from start, which the last successful page advanced; a
                    // failed page leaves start unchanged, so the same offset is retried.
                    AllCustomerFragment.this.loadData(start);
                }
            }
        });
    }

    @Override
    public void doLoadData(boolean isSuccess) {
        if (isSuccess) {
            // Only a successful star change reloads, and it reloads from the first page.
            loadData(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_customer;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @SuppressLint("HandlerLeak")
    private class AllCustomerFragmentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //显示失败消息
                case Constants.GET_LIST_CUSTOMER_FAIL:
                    if (msg.obj instanceof BaseError) {
                        // The submitting dialog is closed and the toast shown only for a BaseError
                        // payload, while both indicators are reset on every failure.
                        mActivity.closeSubmittingDialog();
                        BaseError be = (BaseError) msg.obj;
                        ToastUtil.show(mActivity, be.getError());
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoading(false);
                    break;
                case Constants.GET_LIST_CUSTOMER_OK:
                    if (msg.obj instanceof List) {
                        mActivity.closeSubmittingDialog();
                    }
                    List<CustomerListData> customerData = (List<CustomerListData>) msg.obj;
                    // A null payload returns here without binding anything.
                    if (customerData == null) {
                        return;
                    }
                    bindDataToView(customerData);
                    break;
            }
        }

        private void bindDataToView(List<CustomerListData> customerData) {
            //若小于1表示加载第一页
            if (start < 1) {
                //清空再赋值
                mCustomerAdapter.clearData();
                swipeRefreshLayout.setPagingEnd(false);
                mNoCustomer.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            //数据为空
            if (customerData == null || customerData.isEmpty()) {
                // An empty reply always ends paging; on a first page the list is swapped for the
                // no-customer view.
                swipeRefreshLayout.setPagingEnd(true);
                //若小于1表示加载第一页
                if (start < 1) {
                    mCustomerAdapter.notifyDataSetChanged();
                    mNoCustomer.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    // A later empty page appends null through addData, as the short last page does
                    // below.
                    mCustomerAdapter.addData(null);
                    mCustomerAdapter.notifyDataSetChanged();
                }
            } else if (customerData.size() < ONCE_PAGER_SIZE) {//加载到最后一页
                swipeRefreshLayout.setPagingEnd(true);
                //记录下一页的开始位置
                start += customerData.size();
                mCustomerAdapter.addData(customerData);
                mCustomerAdapter.addData(null);
                mCustomerAdapter.notifyDataSetChanged();
            } else {
                // A full page moves start on by ten, e.g. from 0 to 10, and the next pull-up
                // requests from 10.
                start += customerData.size();
                mCustomerAdapter.addData(customerData);
                mCustomerAdapter.notifyDataSetChanged();
            }
            // Both indicators are cleared after every bind, whichever branch ran.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoading(false);
        }
    }
}
