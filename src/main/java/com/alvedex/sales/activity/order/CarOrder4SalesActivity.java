/*
 * Shows one car order's details for a user role. Each section row carries a status text or is
 * hidden, depending on the order's status, the role and whether AppUtils.isEhcOrder accepts the
 * order's cc value. onCreate reads the order number and role from the intent, hides the optional
 * sections and installs OrderDetailsHandler. onResume then requests the details through
 * RequestFactory, and the handler passes a successful result to bindDataIntoView. That method
 * stores the order and fills every row. A row click sends the order number, role and a JSON copy
 * of the last loaded order to the screen for that row.
 */
package com.alvedex.sales.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.alvedex.sales.activity.purchasecars.CreditCarOrderActivity;
import com.alvedex.sales.activity.purchasecars.PaymentOrderListActivity;
import com.alvedex.sales.activity.purchasecars.PurchaseContractActivity;
import com.alvedex.sales.activity.purchasecars.VinEditActivity;
import com.alvedex.sales.activity.salescontract.OtherFormImageActivity;
import com.alvedex.sales.activity.salescontract.RemarkExplainActivity;
import com.alvedex.sales.activity.salescontract.SalesCarContractActivity;
import com.alvedex.sales.activity.salescontract.SalesFrontMoneyActivity;
import com.alvedex.sales.activity.transactioncars.InvoiceImagesActivity;
import com.alvedex.sales.activity.transactioncars.OtherReceiptImageActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.AppUtils;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

/**
 * 销售车相关订单详情页面
 */
public class CarOrder4SalesActivity extends BaseActivity {

    /** 订单编号 */
    private String orderNo;

    /** 角色 */
    private EhcUserRole role;

    /** 车相关订单的信息 */
    private CarOrderData carOrder;

	/**
	 * Both summary views start hidden in initViews and are only filled and shown by
	 * bindDataIntoView once an order has loaded.
	 */
	@BindView(R.id.car_order_info)
	CarOrderInfoView carOrderInfoView;

	@BindView(R.id.car_order_profit_summary)
	CarOrderProfitSummaryView viewProfitSummary;

    @BindView(R.id.ll_income_order)
    LinearLayout llIncomeOrder;

    @BindView(R.id.tv_income_order_status)
    TextView tvIncomeOrderStatus;

    @BindView(R.id.tv_sale_contract_status)
    TextView tvSaleContractStatus;

    @BindView(R.id.ll_purchase_contract)
    LinearLayout llPurchaseContract;

    @BindView(R.id.tv_purchase_contract_status)
    TextView tvPurchaseContractStatus;

    @BindView(R.id.ll_payment_order)
    LinearLayout llPaymentOrder;

    @BindView(R.id.tv_payment_order_status)
    TextView tvPaymentOrderStatus;

    @BindView(R.id.ll_credit)
    LinearLayout llCredit;

    @BindView(R.id.tv_credit_status)
    TextView tvCreditStatus;

    @BindView(R.id.ll_vin)
    LinearLayout llVin;

    @BindView(R.id.tv_vin_status)
    TextView tvVinStatus;

    @BindView(R.id.ll_receipt)
    LinearLayout llReceipt;

    @BindView(R.id.tv_receipt_status)
    TextView tvReceiptStatus;

	@BindView(R.id.ll_other_receipt)
	LinearLayout llOtherReceipt;

	@BindView(R.id.tv_other_receipt_status)
	TextView tvOtherReceiptStatus;

	@BindView(R.id.tv_other_form_status)
	TextView tvOtherFormStatus;

    @BindView(R.id.tv_note_status)
    TextView tvNote;

    /**
     * Hidden in initViews; bindDataIntoView hands it this activity, the loaded order and the role,
     * and does not set its visibility itself.
     */
    @BindView(R.id.bn_bottom_button)
    CarOrderBottomButton bnBottomButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        orderNo = intent.getStringExtra("ORDER_NUMBER");
        // The role is required: junit's Assert throws if the extra is missing, which ends creation
        // here rather than later, where loadData calls role.name().
        role = (EhcUserRole) intent.getSerializableExtra("TAG_ROLE");
        Assert.assertNotNull(role);

        // The handler has to exist before loadData sends a request; onResume always follows
        // onCreate, so the first request already has it.
        responseHandler = new OrderDetailsHandler();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details are requested again each time the activity resumes, so changes made in
        // screens opened from the rows can show up when the user comes back.
        loadData();
    }

    /**
     * Only optional sections are hidden here; the income, sale contract, other form and note rows
     * stay visible and show their layout text until data arrives.
     */
    private void initViews() {
	    carOrderInfoView.setVisibility(View.GONE);
	    viewProfitSummary.setVisibility(View.GONE);
	    viewProfitSummary.setRole(role);
        llPurchaseContract.setVisibility(View.GONE);
        llPaymentOrder.setVisibility(View.GONE);
        llCredit.setVisibility(View.GONE);
        llVin.setVisibility(View.GONE);
        llReceipt.setVisibility(View.GONE);
        llOtherReceipt.setVisibility(View.GONE);
        bnBottomButton.setVisibility(View.GONE);
    }

    private void loadData() {
        // An empty or missing order number sends no request, so the page keeps the hidden state
        // from initViews and nothing is reported.
        if (!TextUtils.isEmpty(orderNo)) {
            Map<String, String> getCarOrderDetailsMap = new HashMap<>();
            getCarOrderDetailsMap.put("role", role.name());
            getCarOrderDetailsMap.put("orderNo", orderNo);
            RequestFactory.getCarOrderDetails(this, responseHandler, getCarOrderDetailsMap);
        }
    }

    @OnClick({R.id.ll_income_order, R.id.ll_sale_contract, R.id.ll_purchase_contract,
            R.id.ll_payment_order, R.id.ll_note, R.id.ll_other_form,
            R.id.ll_credit, R.id.ll_vin, R.id.ll_receipt, R.id.ll_other_receipt})
    public void onViewClicked(View view) {
        // Every target screen gets the same three extras, and the order snapshot is the value from
        // the latest bindDataIntoView, which may be older than the server if a reload is still
        // pending.
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", orderNo);
        bundle.putSerializable("TAG_ROLE", role);
        bundle.putString("TAG_CAR_ORDER", JsonUtil.toString(carOrder));

        switch (view.getId()) {
            case R.id.ll_income_order: // 入账记录
                goToWithData(SalesFrontMoneyActivity.class, bundle);
                break;
            case R.id.ll_sale_contract: // 销售合同
                // The sale contract row passes the contract id, when there is one, in addition to
                // the shared order snapshot.
                if (carOrder == null) break;
                if (carOrder.getSaleCarContract() != null) {
                    bundle.putLong("CONTRACT_ID", carOrder.getSaleCarContract().getId());
                }
                goToWithData(SalesCarContractActivity.class, bundle);
                break;
            case R.id.ll_purchase_contract: // 采购合同
                if (carOrder == null) break;
                // The purchase contract screen also gets that contract serialized on its own, next
                // to the full order JSON.
                bundle.putString("OA_CONTRACT", JsonUtil.toString(carOrder.getPurchaseCarContract()));
                goToWithData(PurchaseContractActivity.class, bundle);
                break;
            case R.id.ll_payment_order: // 付款订单
                goToWithData(PaymentOrderListActivity.class, bundle);
                break;
            case R.id.ll_credit: // 借贷文件
                goToWithData(CreditCarOrderActivity.class, bundle);
                break;
            case R.id.ll_vin: // 车架号
                if (carOrder == null) break;
                // The current VIN goes along so the edit screen can start from it; the refreshed
                // value comes back through onResume.
                bundle.putString("CONTRACT_VIN", carOrder.getVin());
                goToWithData(VinEditActivity.class, bundle);
                break;
            case R.id.ll_receipt: // 回单
                goToWithData(InvoiceImagesActivity.class, bundle);
                break;
            case R.id.ll_other_receipt: // 其他回单
                goToWithData(OtherReceiptImageActivity.class, bundle);
                break;
            case R.id.ll_note:
                if (carOrder == null) break;
                // The remark screen receives the current note text, which may be null or empty.
                bundle.putString("CONTRACT_NOTE", carOrder.getNote());
                goToWithData(RemarkExplainActivity.class, bundle);
                break;
            case R.id.ll_other_form:
                goToWithData(OtherFormImageActivity.class, bundle);
                break;
        }
    }

    private void bindDataIntoView(CarOrderData carOrder) {
        // A null result is ignored, so the previously shown order and stored snapshot stay as they
        // were.
        if (carOrder == null) return;
        // The snapshot is stored before any view is touched, so clicks use the same data the rows
        // show.
        this.carOrder = carOrder;

	    carOrderInfoView.updateData(carOrder);
	    carOrderInfoView.setVisibility(View.VISIBLE);
	    viewProfitSummary.updateData(carOrder);
	    viewProfitSummary.setVisibility(View.VISIBLE);

        bindIncomeOrder(carOrder);
        bindSaleContract(carOrder);
        bindPurchaseContract(carOrder);
        bindPaymentOrder(carOrder);
        bindCredit(carOrder);

        bindVin(carOrder);
        bindReceipt(carOrder);
        bindOtherReceipt(carOrder);

        bindOtherForm(carOrder);
        bindNote(carOrder);

        bnBottomButton.bindData(this, carOrder, role);
    }

    private void bindIncomeOrder(CarOrderData carOrder) {
        // Only SALES sees a status: no income records gives red "未上传", and otherwise the formatted
        // income is shown when it is above zero. For example, a non-empty list with income 0 shows
        // "等待确认". A purchaser on an order isEhcOrder rejects loses the row, and every other role
        // gets empty text.
        if (role == EhcUserRole.SALES) {
            if (carOrder.getIncomeOrderList() == null || carOrder.getIncomeOrderList().isEmpty()) {
                tvIncomeOrderStatus.setText("未上传");
                tvIncomeOrderStatus.setTextColor(Color.RED);
            } else {
                long income = carOrder.getIncome();
                if (income > 0) {
                    tvIncomeOrderStatus.setText("到账" + NumberHelper.formatFen2Yuan(income));
                    tvIncomeOrderStatus.setTextColor(Color.GRAY);
                } else {
                    tvIncomeOrderStatus.setText("等待确认");
                    tvIncomeOrderStatus.setTextColor(Color.GRAY);
                }
            }
        } else if (role == EhcUserRole.PURCHASER && !AppUtils.isEhcOrder(carOrder.getCc())) {
            llIncomeOrder.setVisibility(View.GONE);
        } else {
            tvIncomeOrderStatus.setText("");
        }
    }

    private void bindSaleContract(CarOrderData carOrder) {
        CarOrderStatus status = carOrder.getStatus();
        // The sale contract state is only worked out while the order is in INIT or SALE_CONTRACT;
        // at any later status the text is cleared.
        if (status == CarOrderStatus.INIT || status == CarOrderStatus.SALE_CONTRACT) {
            OaContractData contract = carOrder.getSaleCarContract();
            bindContractStatus(contract, tvSaleContractStatus);
        } else {
            tvSaleContractStatus.setText("");
        }
    }

    private void bindPurchaseContract(CarOrderData carOrder) {
        CarOrderStatus status = carOrder.getStatus();
        // The row is hidden for CANCEL, INIT and SALE_CONTRACT, and for a purchaser on an order
        // isEhcOrder rejects. Otherwise it is shown, but only the PURCHASE status computes a
        // contract state; other visible statuses show empty text.
        if (status == CarOrderStatus.CANCEL || status == CarOrderStatus.INIT || status == CarOrderStatus.SALE_CONTRACT) {
            llPurchaseContract.setVisibility(View.GONE);
        } else if (role == EhcUserRole.PURCHASER && !AppUtils.isEhcOrder(carOrder.getCc())) {
	        llPurchaseContract.setVisibility(View.GONE);
        } else {
            llPurchaseContract.setVisibility(View.VISIBLE);
            if (status == CarOrderStatus.PURCHASE) {
                OaContractData contract = carOrder.getPurchaseCarContract();
                bindContractStatus(contract, tvPurchaseContractStatus);
            } else {
                tvPurchaseContractStatus.setText("");
            }
        }
    }

    /**
     * The checks run in order: a missing contract or one with no images is "未上传" whatever its OA
     * status. After that, INIT or CANCEL means not submitted, REJECT means rejected and APPROVED
     * is the only gray result. Any other value, including a null status, falls through to red
     * "审核中"; the constant-first comparisons keep a null status from throwing.
     */
    private void bindContractStatus(OaContractData contract, TextView textView) {
        if (contract == null) {
            textView.setText("未上传");
            textView.setTextColor(Color.RED);
        } else {
            EhcOaStatus oaStatus = contract.getOaStreamStatus();
            List<ImageInfo> images = contract.getImages();
            if (images == null || images.isEmpty()) {
                textView.setText("未上传");
                textView.setTextColor(Color.RED);
            } else if (EhcOaStatus.INIT == oaStatus || EhcOaStatus.CANCEL == oaStatus) {
                textView.setText("未提交审核");
                textView.setTextColor(Color.RED);
            } else if (EhcOaStatus.REJECT == oaStatus) {
                textView.setText("审核未通过");
                textView.setTextColor(Color.RED);
            } else if (EhcOaStatus.APPROVED == oaStatus) {
                textView.setText("已批准");
                textView.setTextColor(Color.GRAY);
            } else {
                textView.setText("审核中");
                textView.setTextColor(Color.RED);
            }
        }
    }

    private void bindPaymentOrder(CarOrderData carOrder) {
        // The same hiding rule as the purchase contract row applies here.
        if (carOrder.getStatus() == CarOrderStatus.CANCEL || carOrder.getStatus() == CarOrderStatus.INIT || carOrder.getStatus() == CarOrderStatus.SALE_CONTRACT) {
            llPaymentOrder.setVisibility(View.GONE);
        } else if (role == EhcUserRole.PURCHASER && !AppUtils.isEhcOrder(carOrder.getCc())) {
	        llPaymentOrder.setVisibility(View.GONE);
        } else {
            llPaymentOrder.setVisibility(View.VISIBLE);
            List<ApplyForPaymentData> poList = carOrder.getPoItemList();
            // A null list leaves the status text as it was, while an empty list shows red "未提交".
            // For example, three items show "已创建3条" in gray.
            if (poList != null) {
                int size = poList.size();
                if (size > 0) {
                    tvPaymentOrderStatus.setText("已创建" + size + "条");
                    tvPaymentOrderStatus.setTextColor(Color.GRAY);
                } else {
                    tvPaymentOrderStatus.setText("未提交");
                    tvPaymentOrderStatus.setTextColor(Color.RED);
                }
            }
        }
    }

    private void bindCredit(CarOrderData carOrder) {
        // This row is hidden by order status only, so unlike its neighbours a purchaser still sees
        // it for orders isEhcOrder rejects, though with empty text.
        if (carOrder.getStatus() == CarOrderStatus.CANCEL || carOrder.getStatus() == CarOrderStatus.INIT || carOrder.getStatus() == CarOrderStatus.SALE_CONTRACT) {
            llCredit.setVisibility(View.GONE);
        } else {
            llCredit.setVisibility(View.VISIBLE);
            if (role == EhcUserRole.SALES) {
                List<CarOrderImageInfo> images = carOrder.getCreditImageList();
                // For sales a null list leaves the text unchanged; uploaded and not uploaded both
                // use gray.
                if (images != null) {
                    if (images.size() > 0) {
                        tvCreditStatus.setText("已上传");
                        tvCreditStatus.setTextColor(Color.GRAY);
                    } else {
                        tvCreditStatus.setText("未上传");
                        tvCreditStatus.setTextColor(Color.GRAY);
                    }
                }
            } else {
                tvCreditStatus.setText("");
            }
        }
    }

    private void bindVin(CarOrderData carOrder) {
        // The row is hidden under the same status and purchaser rules as the payment row.
        if (carOrder.getStatus() == CarOrderStatus.CANCEL || carOrder.getStatus() == CarOrderStatus.INIT || carOrder.getStatus() == CarOrderStatus.SALE_CONTRACT) {
            llVin.setVisibility(View.GONE);
        }  else if (role == EhcUserRole.PURCHASER && !AppUtils.isEhcOrder(carOrder.getCc())) {
	        llVin.setVisibility(View.GONE);
        } else {
            llVin.setVisibility(View.VISIBLE);

            String vin = carOrder.getVin();
            // An empty or null VIN shows red "未填写"; otherwise the VIN itself is displayed in gray.
            if (TextUtils.isEmpty(vin)) {
                tvVinStatus.setText("未填写");
                tvVinStatus.setTextColor(Color.RED);
            } else {
                tvVinStatus.setText(vin);
                tvVinStatus.setTextColor(Color.GRAY);
            }
        }
    }

    private void bindReceipt(CarOrderData carOrder) {
        // Receipts only matter once the order reaches CUS_HANDOVER, SETTLEMENT or FINISH; any
        // other status, null included, hides the row.
        List<CarOrderStatus> statusList = Arrays.asList(CarOrderStatus.CUS_HANDOVER, CarOrderStatus.SETTLEMENT, CarOrderStatus.FINISH);
        if (!statusList.contains(carOrder.getStatus())) {
            llReceipt.setVisibility(View.GONE);
        } else {
            llReceipt.setVisibility(View.VISIBLE);
            List<CarOrderImageInfo> images = carOrder.getReceiptImageList();
            // A null image list leaves the previous text, and an empty one shows red "未上传".
            if (images != null) {
                if (images.size() > 0) {
                    tvReceiptStatus.setText("已上传");
                    tvReceiptStatus.setTextColor(Color.GRAY);
                } else {
                    tvReceiptStatus.setText("未上传");
                    tvReceiptStatus.setTextColor(Color.RED);
                }
            }
        }
    }

	private void bindOtherReceipt(CarOrderData carOrder) {
		// The other receipt row uses the same three statuses as the receipt row but reads its own
		// image list.
		List<CarOrderStatus> statusList = Arrays.asList(CarOrderStatus.CUS_HANDOVER, CarOrderStatus.SETTLEMENT, CarOrderStatus.FINISH);
		if (!statusList.contains(carOrder.getStatus())) {
			llOtherReceipt.setVisibility(View.GONE);
		} else {
			llOtherReceipt.setVisibility(View.VISIBLE);
			List<CarOrderImageInfo> images = carOrder.getOtherReceiptImageList();
			if (images != null) {
				if (images.size() > 0) {
					tvOtherReceiptStatus.setText("已上传");
					tvOtherReceiptStatus.setTextColor(Color.GRAY);
				} else {
					tvOtherReceiptStatus.setText("未上传");
					tvOtherReceiptStatus.setTextColor(Color.RED);
				}
			}
		}
	}

    private void bindOtherForm(CarOrderData carOrder) {
        // This row is never hidden here, and a null list is treated the same as an empty one; both
        // results use gray.
        List<CarOrderImageInfo> images = carOrder.getFormImageList();
        if (images != null && images.size() > 0) {
            tvOtherFormStatus.setText("已上传");
            tvOtherFormStatus.setTextColor(Color.GRAY);
        } else {
            tvOtherFormStatus.setText("未上传");
            tvOtherFormStatus.setTextColor(Color.GRAY);
        }
    }

    private void bindNote(CarOrderData carOrder) {
        String note = carOrder.getNote();
        // Only whether the note has text matters, and its content is not shown; both outcomes are
        // gray.
        if (!TextUtils.isEmpty(note)) {
            tvNote.setText("已填写");
            tvNote.setTextColor(Color.GRAY);
        } else {
            tvNote.setText("未填写");
            tvNote.setTextColor(Color.GRAY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_order_detail_4_sales;
    }

    /**
     * The lint check for handler inner classes is suppressed; this non-static class keeps a
     * reference to the activity so it can update its views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private class OrderDetailsHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            // Both the details and list failure codes get the same handling, and any other message
            // code is ignored.
            switch (msg.what) {
                // request failures
                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                case Constants.GET_LIST_CAR_ORDER_FAIL:
                    // The dialog is closed and the error shown only when the payload really is a
                    // BaseError; any other payload does nothing, so the dialog stays open.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(CarOrder4SalesActivity.this, error.getError());
                    }
                    break;
                case Constants.GET_CAR_ORDER_DETAILS_OK:
                    // A success message whose payload is not a CarOrderData is dropped without
                    // closing the dialog or changing the views.
                    if (msg.obj instanceof CarOrderData) {
                        closeSubmittingDialog();
                        CarOrderData orderDetailsData = (CarOrderData) msg.obj;
	                    bindDataIntoView(orderDetailsData);
                    }
                    break;
            }
        }
    }

    @Override
    public String getTitleText() {
        // Fixed page title text.
        return "订单详情";
    }

}
