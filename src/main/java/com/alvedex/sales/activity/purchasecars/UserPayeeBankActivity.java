/*
 * Shows a paged list of bank accounts for the payer name and pay type passed in the launching
 * intent, inside a swipe layout that supports pull-down refresh and pull-up loading. Requests go
 * through RequestFactory.getListPayee with an offset and page size, and replies come back as
 * messages to an inner handler that fills UserBankAdapter. The field start is shared: loadData
 * records the offset being requested, and bindDataToView advances it by the number of rows
 * received, so the next pull-up asks for the following page. initView must run before any load
 * because it installs the handler that each request is given.
 */
package com.alvedex.sales.activity.purchasecars;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.UserBankAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ListUserPayeeData;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.EhcItemDecoration;
import com.alvedex.sales.widget.EhcLoadDataListener;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 付款人银行账号列表 Activity
 */
public class UserPayeeBankActivity extends BaseActivity {
    @BindView(R.id.pull_to_refresh_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.esrl_payee_list)
    EhcSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Offset of the next page. A refresh resets it to 0 and each successful bind advances it, so
     * two full pages of 10 leave it at 20.
     */
    private int start = 0; //默认（上拉加载起始数据位置）从 0 开始
    private static final int ONCE_PAGER_SIZE = 10; //个人银行列表加载每页个数
    private String mPayeeName; // 付款人
    private String mPayeePayType; // 付款类型
    private UserBankAdapter mUserBankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传递的付款人名称和付款类型
        mPayeeName = getIntent().getStringExtra("TAG_PAYEE_NAME");
        mPayeePayType = getIntent().getStringExtra("TAG_PAYEE_PAY_TYPE");
        initView();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the first one after onCreate, reloads from offset 0, so coming
        // back from another screen refreshes the list.
        if (NetworkUtils.checkNetwork(this)) {
            // 查询付款银行列表
            loadData(0);
        } else {
            ToastUtil.show(this, "请检查网络连接");
        }
    }

    private void initView() {
        responseHandler = new UserPayeeBankHandler();
        mUserBankAdapter = new UserBankAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mUserBankAdapter);
        recyclerView.addItemDecoration(new EhcItemDecoration(this, 1));
    }

    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override
            public void loadData(ScrollDirection scrollDirection) {
                if (scrollDirection == ScrollDirection.DOWN) {
                    // A refresh restarts at offset 0. The delayed task below stops the spinner
                    // after 4 seconds even if no reply arrives, since the failure branch stops
                    // only loading, not refreshing.
                    UserPayeeBankActivity.this.loadData(0);
                    //设置下拉刷新按钮动画
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);
                } else {
                    // Pull-up reuses the offset left by the last bind. If the previous load
                    // failed, start was not advanced, so the same page is asked for again.
                    UserPayeeBankActivity.this.loadData(start);
                }
            }
        });
    }

    private void loadData(int start) {
        // The parameter shadows the field; storing it lets bindDataToView tell a first-page reply
        // (start below 1) from an appended page.
        this.start = start;
        Map<String, String> getListPayeeMap = new HashMap<>();
        getListPayeeMap.put("payType", mPayeePayType);
        getListPayeeMap.put("name", mPayeeName);
        getListPayeeMap.put("start", start + "");
        getListPayeeMap.put("size", ONCE_PAGER_SIZE + "");
        RequestFactory.getListPayee(this, responseHandler, getListPayeeMap);
    }

    @SuppressLint("HandlerLeak")
    private class UserPayeeBankHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_LIST_PAYEE_FAIL:
                    // The dialog is closed and a toast shown only when the payload is a BaseError;
                    // in either case the load-more indicator is stopped.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(UserPayeeBankActivity.this, ((BaseError) msg.obj).getError());
                    }
                    swipeRefreshLayout.setLoading(false);
                    break;
                case Constants.GET_LIST_PAYEE_OK:
                    if (msg.obj instanceof List<?>) {
                        bindDataToView(msg);
                    }
                    break;
            }
        }

        private void bindDataToView(Message msg) {
            closeSubmittingDialog();
            @SuppressWarnings("unchecked") List<ListUserPayeeData> data = (List<ListUserPayeeData>) msg.obj;
            // 如果初始位置小于1 (即从头加载) 那么用新加载的数据去覆盖原来的数据
            if (start < 1) {
                // 加载之前删除所有原有数据
                mUserBankAdapter.clearData();
                // Paging-end is cleared on a fresh load so that pull-up works again after a list
                // that had earlier reached its end.
                swipeRefreshLayout.setPagingEnd(false);
            }
            if (data == null || data.isEmpty()) {
                swipeRefreshLayout.setPagingEnd(true);
                // An empty first page leaves the cleared adapter empty, while an empty later page
                // marks the end by appending a null entry.
                if (start < 1) {
                    mUserBankAdapter.notifyDataSetChanged();
                } else {
                    // 上拉加载时在末尾追加一个空的item
                    mUserBankAdapter.addData(null);
                    mUserBankAdapter.notifyDataSetChanged();
                }
            } else {
                // A short page means there are no more rows: with start 10 and 4 rows returned,
                // start becomes 14, paging ends and a null entry follows the rows.
                if (data.size() < ONCE_PAGER_SIZE) {
                    swipeRefreshLayout.setPagingEnd(true);
                    // 数据加载完成,加载到末尾时也追加一个空的item对象
                    start += data.size();
                    mUserBankAdapter.addData(data);
                    mUserBankAdapter.addData(null);
                    mUserBankAdapter.notifyDataSetChanged();
                } else {
                    // 不知道数据有没有加载完,只能去尝试加载
                    start += data.size();
                    mUserBankAdapter.addData(data);
                    mUserBankAdapter.notifyDataSetChanged();
                }
            }
            //关闭刷新与加载
            swipeRefreshLayout.setRefreshing(false);
            // Both indicators are stopped here because a successful reply can answer either a
            // refresh or a load-more.
            swipeRefreshLayout.setLoading(false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_payee_bank;
    }

    @Override
    public String getTitleText() {
        return "付款申请填写";
    }

}
