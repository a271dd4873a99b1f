/*
 * Shows a manager's paged list of car orders in a RecyclerView with pull-to-refresh and load-more.
 * Each resume and each pull-down requests the first page, and load-more requests the next page at
 * the offset held in start. Replies arrive on an inner Handler that clears the list for a first
 * page, appends rows and advances the offset. It ends paging when a page comes back short or
 * empty, and switches to an empty-state view when the first page is empty. The start field and the
 * adapter are shared between the request and reply paths, and ButterKnife binding must come before
 * initView.
 */
package com.alvedex.sales.activity.managerfollow;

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
import com.alvedex.sales.adapter.MangerFollowDetailAdapter;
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

public class CarOrderList4ManagerActivity extends BaseActivity {

    @BindView(R.id.mRefreshView_manager_follow)
    RecyclerView mRefreshViewManagerFollow;
    @BindView(R.id.esrl_order_list)
    EhcSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_work_follow)
    LinearLayout mNoWorkFollow;
    /**
     * The page size sent as "size". A reply shorter than this marks the last page.
     */
    private static final int ONCE_PAGER_SIZE = 10;
    /**
     * The offset of the next page. A refresh resets it to 0, and each reply advances it by the
     * rows it adds. The reply handler also reads it, taking any value below 1 to mean a first
     * page.
     */
    private int start = 0;

    /**
     * Passed only to the adapter. The request itself reads EhcUserRole.MANAGER directly.
     */
    private final EhcUserRole role = EhcUserRole.MANAGER;
    private MangerFollowDetailAdapter mMangerFollowAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.manger_follow_detail_activity;
  }

  @Override
  public String getTitleText() {
    return "\u5ba1\u6838\u4e2d\u5de5\u4f5c\u6d41";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initView and addListener, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        addListener();
    }

    @Override
    protected void onResume() {
        // Reloads from offset 0 on every resume, including the first one after onCreate, so coming
        // back to this screen refreshes the list.
        super.onResume();
        if (NetworkUtils.checkNetwork(this)) {
            loadData(0);
        } else {
            ToastUtil.show(this, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
        }
    }

    private void initView() {
        // The handler must exist before onResume calls loadData, since loadData passes it to the
        // request.
        responseHandler = new MangerFollowDetailHandler();
        mMangerFollowAdapter = new MangerFollowDetailAdapter(this, role);
        mRefreshViewManagerFollow.setLayoutManager(new LinearLayoutManager(this));
        mRefreshViewManagerFollow.setAdapter(mMangerFollowAdapter);
        mRefreshViewManagerFollow.addItemDecoration(new EhcItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void loadData(int start) {
        // Stored before the request so the reply handler sees the offset this page was requested
        // with.
        this.start = start;
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("role", EhcUserRole.MANAGER.getValue());
        requestMap.put("start", String.valueOf(start));
        requestMap.put("size", String.valueOf(ONCE_PAGER_SIZE));
        // The reply reaches responseHandler, and its message code picks the success or failure
        // branch.
        RequestFactory.getManagerListCarOrder(this, responseHandler, requestMap);
    }

    private void addListener() {
        swipeRefreshLayout.setLoadDataListener(new EhcLoadDataListener() {
            @Override
            public void loadData(ScrollDirection direction) {
                // Pull-down reloads from offset 0. The spinner is switched off after 4000 ms if it
                // is still showing.
                if (direction == ScrollDirection.DOWN) {
                    CarOrderList4ManagerActivity.this.loadData(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 4000);
                } else {
                    // Load-more passes the current offset, which the last successful reply
                    // advanced, for example to 10 after one full page.
                    CarOrderList4ManagerActivity.this.loadData(start);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private class MangerFollowDetailHandler extends ResponseHandler {

      @SuppressWarnings("unchecked")
      @Override
      public void handleMessage(Message msg) {
        // Message codes other than these two are ignored.
        switch (msg.what){
          case Constants.GET_LIST_CAR_ORDER_OK:
            // A success reply whose payload is not a List changes nothing, not even the refresh
            // indicators.
            if(msg.obj instanceof List) {
              bindDataToView(msg);
            }
            break;
          case Constants.GET_LIST_CAR_ORDER_FAIL:
            if (msg.obj instanceof BaseError) {
              closeSubmittingDialog();
              ToastUtil.show(CarOrderList4ManagerActivity.this, ((BaseError) msg.obj).getError());
            }
            // Both indicators stop on any failure, even when the payload is not a BaseError and no
            // toast is shown.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoading(false);
            break;
        }
      }

      @SuppressWarnings("unchecked")
      private void bindDataToView(Message msg) {
        closeSubmittingDialog();
        List<CarOrderData> data = (List<CarOrderData>) msg.obj;
        // A start below 1 means this reply is for the first page, so old rows are dropped and
        // paging is reopened before new rows are added.
        if(start< 1) {
          mMangerFollowAdapter.clearData();
          swipeRefreshLayout.setPagingEnd(false);
          mNoWorkFollow.setVisibility(View.GONE);
          swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        // A null or empty list on the first page shows the empty view. On a later page it only ends
        // paging.
        if (data == null || data.isEmpty()) {
          swipeRefreshLayout.setPagingEnd(true);
          if(start  < 1){
            mMangerFollowAdapter.notifyDataSetChanged();
            mNoWorkFollow.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
          }
          else {
            // On a later page, a null entry is appended after the existing rows, as is also done
            // after a short page below.
            mMangerFollowAdapter.addData(null);
            mMangerFollowAdapter.notifyDataSetChanged();
          }
        } else if (data.size() < ONCE_PAGER_SIZE) {
          swipeRefreshLayout.setPagingEnd(true);
          start += data.size();
          mMangerFollowAdapter.addData(data);
          mMangerFollowAdapter.addData(null);
          mMangerFollowAdapter.notifyDataSetChanged();
        } else {
          start += data.size();
          mMangerFollowAdapter.addData(data);
          mMangerFollowAdapter.notifyDataSetChanged();
        }
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoading(false);
      }
    }

    /**
     * Back does not return to the previous screen. It finishes MainActivity through
     * BaseAppManager, opens MainActivity through goToWithNoData, then finishes this activity.
     */
    @Override
    public void onBackPressed() {
        BaseAppManager.finishActivity(MainActivity.class);
        goToWithNoData(MainActivity.class);
        finish();
    }
}
