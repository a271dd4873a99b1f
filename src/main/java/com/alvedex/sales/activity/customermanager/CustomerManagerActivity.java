/*
 * Shows a three-tab customer screen (all customers, starred customers, add customer) in a
 * ViewPager, and fills in the counts on the first two tab labels from two chained network
 * requests. onCreate registers the activity as the CustomerNameCallBack receiver, installs the
 * handler, sends the total-count request through loadData, then builds the tabs. The handler
 * stores the total in mListCountSize and only then sends the starred-count request; the starred
 * reply writes both labels at once. doLoadData lets the registered callback re-run the whole
 * chain.
 */
package com.alvedex.sales.activity.customermanager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.fragment.AddCustomerFragment;
import com.alvedex.sales.fragment.AllCustomerFragment;
import com.alvedex.sales.fragment.StarCustomerFragment;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.utiles.inter.CustomerNameCallBack;
import com.alvedex.sales.utiles.inter.CustomerNameCallBackUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerManagerActivity extends BaseActivity implements CustomerNameCallBack {

  @BindView(R.id.tl_customer_manager)
  TabLayout mTlCustomerManager;
  @BindView(R.id.vp_customer_manager)
  ViewPager mVpCustomerManager;

  private List<String> mTitle = new ArrayList<>();
  private List<Fragment> mFragment = new ArrayList<>();

  /**
   * Holds the total count between the first and second reply; if the starred request fails, the
   * labels keep their earlier values.
   */
  private int mListCountSize = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CustomerNameCallBackUtils.getInstance();
    // Registers this activity as the CustomerNameCallBack receiver, which is how doLoadData gets
    // called from elsewhere.
    CustomerNameCallBackUtils.setCallBack(this);
    responseHandler = new CustomerManagerHandler();
    // The requests go out before initView builds the tabs; the labels are only rewritten from the
    // handler, so the tabs must exist by the time the starred reply is handled.
    loadData();
    initView();
  }

  /**
   * 调整UI界面
   */
  private void initView() {

    // Titles start at zero until the counts arrive; initDataToView relies on the all-customer tab
    // being index 0 and the starred tab index 1.
    mTitle.add(0, "全部客户(0)");
    mTitle.add(1, "星标客户(0)");
    mTitle.add(2, "添加客户+");

    Fragment mAllCustomerFragment = new AllCustomerFragment();
    mFragment.add(0, mAllCustomerFragment);

    Fragment mStarCustomerFragment = new StarCustomerFragment();
    mFragment.add(1, mStarCustomerFragment);

    Fragment mAddCustomerFragment = new AddCustomerFragment();
    mFragment.add(2, mAddCustomerFragment);

    CustomerManagerAdapter takeOrderAdapter = new CustomerManagerAdapter(getSupportFragmentManager(),
        mTitle, mFragment);
    mVpCustomerManager.setAdapter(takeOrderAdapter);
    // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
    // rebuild them.
    mVpCustomerManager.setOffscreenPageLimit(3);

    mTlCustomerManager.setupWithViewPager(mVpCustomerManager);
    mTlCustomerManager.setTabsFromPagerAdapter(takeOrderAdapter);
    mTlCustomerManager.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab moves the pager to the page with the same index.
        mVpCustomerManager.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  private void loadData() {
    // Without a network only a toast is shown, and the labels stay at their current counts.
    if (NetworkUtils.checkNetwork(this)) {
      Map<String, String> getListCountMap = new HashMap<>();
      // Both count requests are scoped to the shop code stored in preferences under key "s".
      getListCountMap.put("s", PrefManager.getInstance(this).getShopCode());
      RequestFactory.getListCustomerCount(this, responseHandler, getListCountMap);
    } else {
      ToastUtil.show(this, "请检查网络连接");
    }
  }

  @Override
  public void doLoadData(boolean loadData) {
    // true re-runs both count requests; false does nothing.
    if (loadData) loadData();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_customer_manager;
  }

  @Override
  public String getTitleText() {
    return "客户管理";
  }

  @SuppressLint("HandlerLeak")
  private class CustomerManagerHandler extends ResponseHandler {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case Constants.GET_LIST_CUSTOMER_COUNT_OK:
          // A reply whose object is not an Integer is ignored, which also stops the chain before
          // the starred request.
          if (msg.obj instanceof Integer) {
            mListCountSize = (int) msg.obj;
            if (NetworkUtils.checkNetwork(CustomerManagerActivity.this)) {
              Map<String, String> getListCountStarMap = new HashMap<>();
              // Same shop filter as the total request, plus star=true to count only starred
              // customers.
              getListCountStarMap.put("star", "true");
              getListCountStarMap.put("s", PrefManager.getInstance(CustomerManagerActivity.this).getShopCode());
              RequestFactory.getListCustomerCountStar(CustomerManagerActivity.this, responseHandler, getListCountStarMap);
            } else {
              ToastUtil.show(CustomerManagerActivity.this, "请检查网络连接");
            }
          }
          break;
        case Constants.GET_LIST_CUSTOMER_COUNT_FAIL:
          if (msg.obj instanceof BaseError) {
            closeSubmittingDialog();
            ToastUtil.show(CustomerManagerActivity.this, ((BaseError) msg.obj).getError());
          }
          break;
        case Constants.GET_LIST_CUSTOMER_COUNT_STAR_OK:
          if (msg.obj instanceof Integer) {
            initDataToView(msg);
          }
          break;
        case Constants.GET_LIST_CUSTOMER_COUNT_STAR_FAIL:
          if (msg.obj instanceof BaseError) {
            closeSubmittingDialog();
            ToastUtil.show(CustomerManagerActivity.this, ((BaseError) msg.obj).getError());
          }
          break;
        default:
          break;
      }
    }

    /**
     * Combines the stored total with the starred count from this message, e.g. total 12 and
     * starred 3 give "全部客户(12)" and "星标客户(3)".
     */
    private void initDataToView(Message msg) {
      int listCountStarSize = (int) msg.obj;
      mTlCustomerManager.getTabAt(0).setText("全部客户(" + mListCountSize + ")");
      mTlCustomerManager.getTabAt(1).setText("星标客户(" + listCountStarSize + ")");
      closeSubmittingDialog();
    }
  }

  /**
   * Uses the activity's title and fragment lists as given, pairing them by index; getCount follows
   * the fragment list, so the title list must be at least as long.
   */
  public class CustomerManagerAdapter extends FragmentPagerAdapter {
    private List<String> title;
    private List<Fragment> views;

    public CustomerManagerAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
      super(fm);
      this.title = title;
      this.views = views;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
      return views.get(position);
    }

    @Override
    public int getCount() {
      return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return title.get(position);
    }
  }
}
