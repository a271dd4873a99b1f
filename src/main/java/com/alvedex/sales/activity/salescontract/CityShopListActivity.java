/*
 * Shows the shops returned by the shop-list request and lets the user pick one, handing its name,
 * address and shop code back to the calling activity as the result. onCreate installs a
 * CityShopListHandler as responseHandler before loadData passes that handler to
 * RequestFactory.getListShop, so the reply comes back as a message on it. A success message fills
 * the ListView through ShopListAdapter and only then attaches the click listener, which reads the
 * same list the adapter shows. A failure message closes the submitting dialog and toasts the error
 * text.
 */
package com.alvedex.sales.activity.salescontract;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.ShopListAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ShopListData;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市入住店面显示列表
 */

public class CityShopListActivity extends BaseActivity {

	@BindView(R.id.list_view_shop_list)
	ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first, because loadData passes responseHandler into the request and it
		// is only assigned in initView.
		initView();
		loadData();
	}

	private void initView() {
		responseHandler = new CityShopListHandler();

		// setDivider(null) also resets the divider height to 0, so the height must be set after
		// it; the result is a 10-pixel gap between rows with no line drawn.
		mListView.setDivider(null);
		mListView.setDividerHeight(10);
	}

	private void loadData() {

		// When offline only a toast is shown; nothing is requested and the list stays empty.
		if (NetworkUtils.checkNetwork(this)) {
			Map<String, String> getShopListMap = new HashMap<>();

			getShopListMap.put("car", "true");
			getShopListMap.put("enable", "true");
			// start 0 with size 999 fetches one page from the first record, and nothing here asks
			// for later pages.
			getShopListMap.put("start", "0");
			getShopListMap.put("size", "999");

			RequestFactory.getListShop(CityShopListActivity.this, responseHandler, getShopListMap);
		} else {
			ToastUtil.show(this, "请检查网络连接状态");
		}
	}

	/**
	 * 监听listView点击
	 */
	private void listViewClick(final List<ShopListData> shopListData) {
		// position indexes shopListData directly, which holds only while the adapter shows this
		// same list in the same order with no header rows.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String shopName = shopListData.get(position).getName();
				String shopAddress = shopListData.get(position).getAddress();
				String shopCode = shopListData.get(position).getShopCode();
				Intent data = new Intent();
				data.putExtra("SHOP_NAME", shopName);
				data.putExtra("SHOP_ADDRESS", shopAddress);
				data.putExtra("SHOP_CODE", shopCode);
				// The caller receives the three extras under these keys together with RESULT_OK,
				// and finish returns control to it.
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.city_shop_list_activity;
	}

	@Override
	public String getTitleText() {
		return "销售合同编辑";
	}

	@SuppressLint("HandlerLeak")
	private class CityShopListHandler extends ResponseHandler {

		@Override
		public void handleMessage(Message msg) {
			// 157: shop list loaded, -157: shop list request failed
			switch (msg.what) {
				case Constants.GET_LIST_SHOP_OK:

					// Only a List payload is used; the cast does not check the element type.
					if (msg.obj instanceof List) {
						@SuppressWarnings("unchecked")
						List<ShopListData> shopListData = (List<ShopListData>) msg.obj;
						dealDataToView(shopListData);
					}

					break;
				case Constants.GET_LIST_SHOP_FAIL:
					// The dialog is closed on failure as well, and the error is shown only when
					// the payload is a BaseError.
					closeSubmittingDialog();
					if (msg.obj instanceof BaseError) {
						ToastUtil.show(CityShopListActivity.this, ((BaseError) msg.obj).getError());
					}
					break;
			}
		}

		private void dealDataToView(List<ShopListData> shopListData) {
			// Closing the dialog before the null check means it closes even when no list arrives.
			closeSubmittingDialog();

			if (shopListData == null) {
				return;
			}

			// Each reply builds a new adapter, replacing any list shown before.
			ShopListAdapter shopListAdapter = new ShopListAdapter(CityShopListActivity.this);
			shopListAdapter.setData(shopListData);
			mListView.setAdapter(shopListAdapter);

			listViewClick(shopListData);
		}
	}
}
