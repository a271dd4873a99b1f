/*
 * Shows the details of one car order and the upload or fill-in status of its settlement documents,
 * and opens the screen for each document. Every resume sends an order-details request keyed by the
 * order number and optional role from the intent. The inner handler receives the result, keeps the
 * order, and feeds it through the bind methods, which fill the info and profit views, record
 * contract ids and the note, and colour each status label. Clicks are ignored until one load has
 * succeeded, and each opened screen receives the order number plus the data that the bind methods
 * saved.
 */
package com.alvedex.sales.activity.settlement;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.activity.purchasecars.PurchaseContractActivity;
import com.alvedex.sales.activity.salescontract.OtherFormImageActivity;
import com.alvedex.sales.activity.salescontract.RemarkExplainActivity;
import com.alvedex.sales.activity.salescontract.SalesCarContractActivity;
import com.alvedex.sales.activity.transactioncars.FinalPaymentActivity;
import com.alvedex.sales.activity.transactioncars.InvoiceImagesActivity;
import com.alvedex.sales.activity.transactioncars.OtherReceiptImageActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettlementDetailActivity extends BaseActivity {

	/**
	 * Read from the intent in onCreate; when empty, nothing is ever loaded, so every click is
	 * ignored.
	 */
	private String mOrderNumber;
	/**
	 * Null until the first successful response; onViewClicked relies on this to ignore taps on a
	 * screen that has no data yet.
	 */
	private CarOrderData carOrder;

	@BindView(R.id.car_order_info)
	CarOrderInfoView carOrderInfoView;

	@BindView(R.id.car_order_profit_summary)
	CarOrderProfitSummaryView viewProfitSummary;

	@BindView(R.id.ll_settlement_sales_contract)
	LinearLayout mLlSettlementSalesContract;

	@BindView(R.id.ll_first_sales_contract)
	LinearLayout mLlFirstSalesContract;

	@BindView(R.id.ll_settlement_other_form)
	LinearLayout mLlSettlementOtherForm;

	@BindView(R.id.ll_settlement_other_form_status)
	TextView mLlSettlementOtherFormStatus;

	@BindView(R.id.ll_settlement_note_explain)
	LinearLayout mLlSettlementNoteExplain;

	@BindView(R.id.tv_settlement_note_explain_status)
	TextView mTvSettlementNoteExplainStatus;

	@BindView(R.id.ll_settlement_other_reception_images)
	LinearLayout mLlSettlementOtherReceptionImages;

	@BindView(R.id.tv_settlement_other_reception_status)
	TextView mTvSettlementOtherReceptionStatus;
	@BindView(R.id.tv_settlement_invoice_statue)
	TextView mTvSettlementInvoiceStatue;

	/**
	 * May be null when the intent has no role; it is then left out of the request but is still
	 * forwarded as null to the contract screens.
	 */
	private EhcUserRole mRole;
	/**
	 * Both contract ids stay at 0 until a loaded order contains the matching contract, and they
	 * keep their old value if a later reload lacks it.
	 */
	private int mContractId;
	private int purchaseCarContractId;
	/**
	 * Copied from the order by bindNoteInfo so that the remark screen can be opened with the
	 * current note.
	 */
	private String mNote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bound views are used right after the superclass call, so they must be populated by
		// the time it returns.
		super.onCreate(savedInstanceState);
		// Both summary views stay hidden until bindCusInfo and bindProfitInfo show them with real
		// data, so empty panels never appear.
		carOrderInfoView.setVisibility(View.GONE);
		viewProfitSummary.setRole(EhcUserRole.SALES);
		viewProfitSummary.setVisibility(View.GONE);

		mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
		mRole = (EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE");
		// Assigned to the inherited handler field here because loadData, which first runs in
		// onResume, passes this handler to the request.
		responseHandler = new SettlementDetailHandler();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the status labels after the user returns from a
		// screen where documents may have changed.
		loadData();
	}

	private void loadData() {
		// With no order number or no network, nothing is sent and nothing is shown; for example,
		// order "A1" with a role yields a map holding both role and orderNo, while a null role
		// yields orderNo alone.
		if (!TextUtils.isEmpty(mOrderNumber) && NetworkUtils.checkNetwork(this)) {
			Map<String, String> dataMap = new HashMap<>();
			if (mRole != null) {
				dataMap.put("role", mRole.getValue());
			}
			dataMap.put("orderNo", mOrderNumber);
			RequestFactory.getCarOrderDetails(this, responseHandler, dataMap);
		}
	}

	@OnClick({R.id.ll_first_sales_contract, R.id.ll_settlement_sales_contract, R.id.ll_settlement_other_reception_images, R.id.ll_settlement_note_explain, R.id.ll_settlement_other_form, R.id.ll_purchase_sales_contract, R.id.ll_transaction_sales_last_image})
	public void onViewClicked(View view) {
		// Guards every branch, including the two that read carOrder, against taps that arrive
		// before the first load succeeds.
		if (carOrder == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.ll_settlement_sales_contract:
			Bundle bundle = new Bundle();
			bundle.putString("ORDER_NUMBER", mOrderNumber);
			goToWithData(InvoiceImagesActivity.class, bundle);
			break;
		case R.id.ll_settlement_other_reception_images:
			Bundle bundle1 = new Bundle();
			bundle1.putString("ORDER_NUMBER", mOrderNumber);
			goToWithData(OtherReceiptImageActivity.class, bundle1);
			break;
		case R.id.ll_settlement_other_form:
			Bundle bundle2 = new Bundle();
			bundle2.putString("ORDER_NUMBER", mOrderNumber);
			goToWithData(OtherFormImageActivity.class, bundle2);
			break;
		case R.id.ll_settlement_note_explain:
			Bundle bundle3 = new Bundle();
			bundle3.putString("ORDER_NUMBER", mOrderNumber);
			bundle3.putString("CONTRACT_NOTE", mNote);
			goToWithData(RemarkExplainActivity.class, bundle3);
			break;
		case R.id.ll_first_sales_contract:
			Bundle bundle4 = new Bundle();
			bundle4.putString("ORDER_NUMBER", mOrderNumber);
			// The sales contract id comes from bindSalesContract and is 0 if the order never had
			// one.
			bundle4.putLong("CONTRACT_ID", mContractId);
			bundle4.putSerializable("TAG_ROLE", mRole);
			goToWithData(SalesCarContractActivity.class, bundle4);
			break;
		case R.id.ll_purchase_sales_contract:
			Bundle bundle5 = new Bundle();
			bundle5.putString("ORDER_NUMBER", mOrderNumber);
			bundle5.putInt("CONTRACT_ID", purchaseCarContractId);
			// Passes the purchase contract to the next screen as a JSON string, together with its
			// id stored separately.
			bundle5.putString("OA_CONTRACT", JsonUtil.toString(carOrder.getPurchaseCarContract()));
			bundle5.putSerializable("TAG_ROLE", mRole);
			goToWithData(PurchaseContractActivity.class, bundle5);
			break;
		case R.id.ll_transaction_sales_last_image:
			Bundle bunlde6 = new Bundle();
			bunlde6.putString("ORDER_NUMBER", mOrderNumber);
			// The whole order object goes to the final payment screen, so that screen receives the
			// data as it was when this screen last loaded.
			bunlde6.putSerializable("CAR_ORDER", carOrder);
			goToWithData(FinalPaymentActivity.class, bunlde6);
			break;
		}
	}

	private void bindSalesContract(CarOrderData carOrder) {
		if (carOrder == null) {
			return;
		}
		// A missing sales contract leaves the previous id in place instead of resetting it.
		if (carOrder.getSaleCarContract() != null) {
			mContractId = carOrder.getSaleCarContract().getId();
		}
	}

	private void bindPurchaseContact(CarOrderData carOrder) {
		// Takes no null check of its own; it relies on bindDataIntoView returning early on a null
		// order.
		OaContractData purchaseCarContract = carOrder.getPurchaseCarContract();
		if (purchaseCarContract != null) {
			purchaseCarContractId = purchaseCarContract.getId();
		}
	}

	private void bindCusInfo(CarOrderData carOrder) {
		carOrderInfoView.updateData(carOrder);
		carOrderInfoView.setVisibility(View.VISIBLE);
	}

	private void bindProfitInfo(CarOrderData carOrder) {

		viewProfitSummary.updateData(carOrder);
		viewProfitSummary.setVisibility(View.VISIBLE);
	}

	private void bindReceiptImage(CarOrderData carOrder) {
		List<CarOrderImageInfo> receiptImageList = carOrder.getReceiptImageList();
		// A null list leaves the label as it was; a list of 2 images gives the red "uploaded"
		// text, while an empty list gives the grey "not uploaded" text.
		if (receiptImageList != null) {
			if (receiptImageList.size() > 0) {
				mTvSettlementInvoiceStatue.setText("已上传");
				mTvSettlementInvoiceStatue.setTextColor(Color.RED);
			} else {
				mTvSettlementInvoiceStatue.setText("未上传");
				mTvSettlementInvoiceStatue.setTextColor(Color.GRAY);
			}
		}
	}

	private void bindOtherReceiptImage(CarOrderData carOrder) {
		// Uses the same rule as the invoice label: red when at least one image exists, grey when
		// the list is empty, and unchanged when the list is null.
		List<CarOrderImageInfo> otherReceiptImageList = carOrder.getOtherReceiptImageList();
		if (otherReceiptImageList != null) {
			if (otherReceiptImageList.size() > 0) {
				mTvSettlementOtherReceptionStatus.setText("已上传");
				mTvSettlementOtherReceptionStatus.setTextColor(Color.RED);
			} else {
				mTvSettlementOtherReceptionStatus.setText("未上传");
				mTvSettlementOtherReceptionStatus.setTextColor(Color.GRAY);
			}
		}
	}

	private void bindOtherImage(CarOrderData carOrder) {
		// The form-image list drives the TextView that is named with the Ll prefix; a null list
		// again leaves it unchanged.
		List<CarOrderImageInfo> formImageList = carOrder.getFormImageList();
		if (formImageList != null) {
			if (formImageList.size() > 0) {
				mLlSettlementOtherFormStatus.setText("已上传");
				mLlSettlementOtherFormStatus.setTextColor(Color.RED);
			} else {
				mLlSettlementOtherFormStatus.setText("未上传");
				mLlSettlementOtherFormStatus.setTextColor(Color.GRAY);
			}
		}
	}

	private void bindNoteInfo(CarOrderData carOrder) {
		// Both null and empty notes count as not filled in, and either value is still stored for
		// the remark screen.
		mNote = carOrder.getNote();
		if (!TextUtils.isEmpty(mNote)) {
			mTvSettlementNoteExplainStatus.setText("已填写");
			mTvSettlementNoteExplainStatus.setTextColor(Color.RED);
		} else {
			mTvSettlementNoteExplainStatus.setText("未填写");
			mTvSettlementNoteExplainStatus.setTextColor(Color.GRAY);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.settlement_detail_activity;
	}

	@Override
	public String getTitleText() {
		// The title shown for this screen reads "workflow details".
		return "工作流详情";
	}

	@SuppressLint("HandlerLeak")
	private class SettlementDetailHandler extends ResponseHandler {

		@Override
		public void handleMessage(Message msg) {
			// 105: order details loaded, -105: loading them failed
			switch (msg.what) {
			// The payload type is checked before the dialog is closed; a matching code with any
			// other payload is ignored, as is every other message code.
			case Constants.GET_CAR_ORDER_DETAILS_OK:
				if (msg.obj instanceof CarOrderData) {
					closeSubmittingDialog();
					// Storing the order here is what enables onViewClicked, and it also supplies
					// the data forwarded to the detail screens.
					carOrder = (CarOrderData) msg.obj;
					bindDataIntoView(carOrder);
				}
				break;
			case Constants.GET_CAR_ORDER_DETAILS_FAIL:
				if (msg.obj instanceof BaseError) {
					closeSubmittingDialog();
					ToastUtil.show(SettlementDetailActivity.this, ((BaseError) msg.obj).getError());
				}
				break;
			}
		}

		private void bindDataIntoView(CarOrderData carOrder) {
			if (carOrder == null) {
				return;
			}
			// Shows the info and profit views first, then records the two contract ids, then sets
			// the four status labels; every step reads only the order it is given.
			bindCusInfo(carOrder);
			bindProfitInfo(carOrder);
			bindSalesContract(carOrder);
			bindPurchaseContact(carOrder);

			bindReceiptImage(carOrder);
			bindOtherReceiptImage(carOrder);
			bindOtherImage(carOrder);
			bindNoteInfo(carOrder);
		}
	}
}
