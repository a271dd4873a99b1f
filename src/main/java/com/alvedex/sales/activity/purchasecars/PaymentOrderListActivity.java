/*
 * Lists the payment requests of one car order and opens screens to view one request or add a new
 * one. onCreate reads the order as JSON, the order number and the user role from the intent,
 * asserting that the order and the role exist, and registers itself as the delete-item callback so
 * another component can ask for a reload. Each onResume requests the list by order number through
 * RequestFactory; the inner handler then replaces the stored list and the adapter, or shows the
 * error as a toast. The add button is disabled once the order is settled, finished or cancelled.
 */
package com.alvedex.sales.activity.purchasecars;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.ApplyPaymentAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.utiles.inter.DeletePaymentItemCallBack;
import com.alvedex.sales.utiles.inter.DeletePaymentItemCallBackUtils;
import com.alvedex.sales.widget.EhcButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

public class PaymentOrderListActivity extends BaseActivity implements DeletePaymentItemCallBack {

	@BindView(R.id.list_view_item_apply_payment)
	ListView mListView;
	@BindView(R.id.bn_add_payment_order)
	EhcButton bnAdd;

	private String mOrderNumber;
	private CarOrderData carOrder;
	private List<ApplyForPaymentData> mApplyForPaymentData;
	private EhcUserRole role;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is fetched before the static setter runs; registering this activity lets
		// purchaseCarDoLoadData refresh the list from outside.
		DeletePaymentItemCallBackUtils.getInstance();
		DeletePaymentItemCallBackUtils.setCallBack(this);
		String strCarOrder = getIntent().getStringExtra("TAG_CAR_ORDER");
		// With a missing or empty extra, carOrder stays null and the assertion below throws,
		// ending onCreate.
		if (!TextUtils.isEmpty(strCarOrder)) {
			carOrder = JsonUtil.fromJson(strCarOrder, CarOrderData.class);
		}
		Assert.assertNotNull(carOrder);
		// Not asserted: when empty, loadData sends no request and the list stays blank.
		mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
		role = (EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE");
		Assert.assertNotNull(role);
		// Set before the first onResume, since loadData hands this handler to the request.
		responseHandler = new ApplyForPaymentActivityHandler();
		initViews();
		addListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume shows changes made in the detail or edit screens opened from
		// here.
		loadData();
	}

	private void initViews() {
		CarOrderStatus status = carOrder.getStatus();
		// These three statuses close the order to new payment requests; every other status enables
		// the button.
		if (status == CarOrderStatus.SETTLEMENT || status == CarOrderStatus.FINISH || status == CarOrderStatus.CANCEL) {
			bnAdd.disable();
		} else {
			bnAdd.enable();
		}
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		if (!TextUtils.isEmpty(mOrderNumber)) {
			Map<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("orderNo", mOrderNumber);
			// The reply comes back to responseHandler as the matching OK or FAIL message.
			RequestFactory.getListPaymentOrderItemByOrderNo(this, responseHandler, requestMap);
		}
	}

	private void addListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Null until the first successful load, so taps before then do nothing; position
				// indexes the same list the adapter shows.
				if (PaymentOrderListActivity.this.mApplyForPaymentData != null) {
					Bundle applyForPaymentBundle = new Bundle();
					ApplyForPaymentData applyForPaymentData = PaymentOrderListActivity.this.mApplyForPaymentData
							.get(position);
					applyForPaymentBundle.putSerializable("APPLY_PAYMENT", applyForPaymentData);
					goToWithData(ApplyPaymentDetailActivity.class, applyForPaymentBundle);
				}
			}
		});
	}

	@OnClick(R.id.bn_add_payment_order)
	public void onViewClicked(View view) {
		int Id = view.getId();
		if (Id == R.id.bn_add_payment_order) {
			Bundle bundleApplyForPayment = new Bundle();
			bundleApplyForPayment.putString("ORDER_NUMBER", mOrderNumber);
			// The role is forwarded so the edit screen receives the same role this list was opened
			// with.
			bundleApplyForPayment.putSerializable("TAG_ROLE", role);
			goToWithData(EditApplyForPaymentActivity.class, bundleApplyForPayment);
		}
	}

	@SuppressLint("HandlerLeak")
	private class ApplyForPaymentActivityHandler extends ResponseHandler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case Constants.GET_LIST_PAYMENT_ORDER_ITEM_BY_ORDER_NO_OK:
					// A payload that is not a List is ignored and the dialog is left open; each
					// success builds a fresh adapter.
					if (msg.obj instanceof List<?>) {
						closeSubmittingDialog();
						// Replacing this reference keeps the item click listener indexing the list
						// the new adapter displays.
						mApplyForPaymentData = (List<ApplyForPaymentData>) msg.obj;
						ApplyPaymentAdapter applyPaymentAdapter = new ApplyPaymentAdapter(PaymentOrderListActivity.this);
						applyPaymentAdapter.setRole(role);
						applyPaymentAdapter.setData(mApplyForPaymentData, carOrder);
						mListView.setAdapter(applyPaymentAdapter);
					}
					break;
				case Constants.GET_LIST_PAYMENT_ORDER_ITEM_BY_ORDER_NO_FAIL:
					if (msg.obj instanceof BaseError) {
						closeSubmittingDialog();
						ToastUtil.show(PaymentOrderListActivity.this, ((BaseError) msg.obj).getError());

					}
					break;
			}
		}
	}


	/**
	 * 刷新申请付款列表
	 */
	@Override
	public void purchaseCarDoLoadData(boolean isShow) {
		// false leaves the current list as it is; true repeats the same request as onResume.
		if (isShow) {
			loadData();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.apply_for_payment_activity;
	}

	@Override
	public String getTitleText() {
		return "付款申请";
	}

}
