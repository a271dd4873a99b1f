/*
 * Drives the single action button at the bottom of a car-order screen: bindData reads the order's
 * status and the user's role and sets the button's label, visibility, enabled state and click
 * action. Each action first asks for confirmation in a dialog, then posts a request through
 * RequestFactory carrying the order number and a Handler owned by this view. The result comes back
 * as a Message whose what code picks the reaction: success closes the submitting dialog and
 * finishes the activity, in some cases after reopening CarOrder4SalesActivity, while failure shows
 * the error text. bindData must run before any click, since the actions and the handler read the
 * activity, order and role it stores.
 */
package com.alvedex.sales.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.entity.OaIncomeOrderData;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.AppUtils;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.EhcButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarOrderBottomButton extends EhcButton {

    /**
     * Built with Handler's no-argument constructor, so results are delivered on the looper of the
     * thread that constructed the view.
     */
    private Handler handler;

    /**
     * Set by bindData and null until then; the click actions and the handler use it without a null
     * check.
     */
    private BaseActivity activity;

    private CarOrderData carOrder;

    private EhcUserRole role;

    public CarOrderBottomButton(Context context) {
        super(context);
        this.handler = new CarOrderBottomButtonHandler();
    }

    public CarOrderBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new CarOrderBottomButtonHandler();
    }

    /**
     * Calling this again with another order replaces all three fields and the click action.
     */
    public void bindData(BaseActivity activity, CarOrderData carOrder, EhcUserRole role) {
        this.activity = activity;
        this.carOrder = carOrder;
        this.role = role;

        // A no-op listener goes in first so an action from an earlier bind does not survive when
        // the new state sets none, as with a disabled or hidden button.
        super.setOnClickListener(view -> {
        });

        CarOrderStatus status = carOrder.getStatus();

        // An INIT order that has a parent order number matches none of the branches below and ends
        // hidden; only INIT orders without a parent can be cancelled here.
        if (status == CarOrderStatus.INIT && TextUtils.isEmpty(carOrder.getParentOrderNo())) {
            super.setText("取消订单");
            super.setVisibility(EhcButton.VISIBLE);
            super.setOnClickListener(view -> cancelOrder());
        } else if (status == CarOrderStatus.SALE_CONTRACT) {
            bind4SaleContract(carOrder, role);
        } else if (status == CarOrderStatus.PURCHASE) {
            bind4PurchaseStatus(carOrder, role);
        } else if (status == CarOrderStatus.CUS_HANDOVER) {
            bind4CusHandover(carOrder, role);
        } else {
            super.setVisibility(EhcButton.GONE);
        }
    }

    /**
     * Cancel stays enabled only while the sale contract's workflow is INIT or REJECT (or there is
     * no contract) and no income order is STOP. Example: no contract and incomes [A: STOP] gives
     * disabled; contract APPROVED gives disabled without checking incomes.
     */
    private void bind4SaleContract(CarOrderData carOrder, EhcUserRole role) {
        super.setText("取消订单");
        super.setVisibility(EhcButton.VISIBLE);

        // Starting at true means an order with no sale contract counts as cancellable.
        boolean isStop = true;

        OaContractData contract = carOrder.getSaleCarContract();
        if (contract != null) {
            EhcOaStatus oaStreamStatus = contract.getOaStreamStatus();
            isStop = oaStreamStatus == EhcOaStatus.INIT || oaStreamStatus == EhcOaStatus.REJECT;
        }

        List<OaIncomeOrderData> incomeList = carOrder.getIncomeOrderList();
        // The income scan runs only while cancel is still allowed; a null or empty list leaves the
        // result unchanged.
        if (isStop && incomeList != null && !incomeList.isEmpty()) {
            for (OaIncomeOrderData io : incomeList) {
                if (TextUtils.equals(io.getStatus(), "STOP")) {
                    isStop = false;
                    break;
                }
            }
        }

        if (isStop) {
            super.enable();
            super.setOnClickListener(view -> cancelOrder());
        } else {
            super.disable();
        }
    }

    /**
     * For SALES, moving on needs an APPROVED purchase contract and a non-empty VIN. For PURCHASER
     * the button is hidden when AppUtils.isEhcOrder accepts the order's cc, and otherwise offers
     * start-purchase. Other roles get only the no-op listener from bindData.
     */
    private void bind4PurchaseStatus(CarOrderData carOrder, EhcUserRole role) {
        if (role == EhcUserRole.SALES) {
            super.setText("完成采购,进入交车事务");
            super.setVisibility(EhcButton.VISIBLE);

            OaContractData purchaseContract = carOrder.getPurchaseCarContract();

            if (purchaseContract != null
                    && purchaseContract.getOaStreamStatus() == EhcOaStatus.APPROVED
                    && !TextUtils.isEmpty(carOrder.getVin())) {
                super.setOnClickListener(view -> purchaseDone());
                super.enable();
            } else {
                super.disable();
            }
        } else if (role == EhcUserRole.PURCHASER) {
            if (AppUtils.isEhcOrder(carOrder.getCc())) {
                super.setVisibility(EhcButton.GONE);
            } else {
                super.setText("开始采购");
                super.setVisibility(EhcButton.VISIBLE);
                super.setOnClickListener(view -> startLeaguePurchase());
                super.enable();
            }
        }
    }

    /**
     * For SALES the button is enabled unless some payment item's workflow is INIT, REJECT or
     * WAITING. Example: items APPROVED then WAITING stops the scan at the second item and disables
     * the button; a null or empty list leaves it enabled. All other roles hide it.
     */
    private void bind4CusHandover(CarOrderData carOrder, EhcUserRole role) {
        if (role == EhcUserRole.SALES) {
            super.setText("完成交车事务,进入结算");
            super.setVisibility(EhcButton.VISIBLE);

            boolean isEnable = true;

            List<ApplyForPaymentData> poList = carOrder.getPoItemList();

            if (poList != null) {
                List<EhcOaStatus> checkStatus = Arrays.asList(
                        EhcOaStatus.INIT,
                        EhcOaStatus.REJECT,
                        EhcOaStatus.WAITING
                );

                for (ApplyForPaymentData po : poList) {
                    if (checkStatus.contains(po.getOaStreamStatus())) {
                        isEnable = false;
                        break;
                    }
                }
            }

            if (isEnable) {
                super.enable();
                super.setOnClickListener(view -> cusHandoverDone());
            } else {
                super.disable();
            }
        } else {
            super.setVisibility(EhcButton.GONE);
        }
    }

    /**
     * The request carries orderNo and the role's enum name; the handler reacts to
     * POST_CANCEL_CAR_ORDER_OK or its failure code. Cancelling the dialog sends nothing, as in
     * every action below.
     */
    private void cancelOrder() {
        DialogUtil.showConfirmDialog(activity, "取消工作流", "您确定要取消工作流订单吗?", new DialogUtil.DialogClickListener<String>() {
            @Override
            public void onClickOk(String data) {
                Map<String, Object> cancelMap = new HashMap<>();
                cancelMap.put("orderNo", CarOrderBottomButton.this.carOrder.getOrderNo());
                cancelMap.put("role", CarOrderBottomButton.this.role.name());
                RequestFactory.cancelCarOrder(activity, handler, cancelMap);
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    /**
     * Only the order number is sent; a successful reply may carry another order number in msg.obj,
     * which the handler opens.
     */
    private void startLeaguePurchase() {
        DialogUtil.showConfirmDialog(activity, "   ", "确认开始当前订单的采购流程?", new DialogUtil.DialogClickListener<String>() {

            @Override
            public void onClickOk(String s) {
                Map<String, Object> doneMap = new HashMap<>();
                doneMap.put("orderNo", CarOrderBottomButton.this.carOrder.getOrderNo());
                RequestFactory.postStartLeaguePurchase(activity, handler, doneMap);
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    private void purchaseDone() {
        DialogUtil.showConfirmDialog(activity, "   ", "确认已完成所有采购工作,进入交车事务步骤吗? 此操作不可撤回,请确认", new DialogUtil.DialogClickListener<String>() {

            @Override
            public void onClickOk(String s) {
                Map<String, Object> doneMap = new HashMap<>();
                doneMap.put("orderNo", CarOrderBottomButton.this.carOrder.getOrderNo());
                RequestFactory.postPurchaseDone(activity, handler, doneMap);
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    private void cusHandoverDone() {
        DialogUtil.showConfirmDialog(activity, "    ", "确认已完成所有交车事务工作,进入结算步骤吗?此操作不可撤回,请确认", new DialogUtil.DialogClickListener<String>() {

            @Override
            public void onClickOk(String s) {
                // Only this action checks connectivity before posting; without a network it shows
                // a toast and sends no request.
                if (NetworkUtils.checkNetwork(activity)) {
                    Map<String, Object> postCusHandoverDoneMap = new HashMap<>();
                    postCusHandoverDoneMap.put("orderNo", CarOrderBottomButton.this.carOrder.getOrderNo());
                    RequestFactory.postCusHandoverDone(activity, handler, postCusHandoverDoneMap);
                } else {
                    ToastUtil.show(activity, "请检查网络连接");
                }
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    /**
     * As an inner class it reads activity, carOrder and role when the message arrives, so a rebind
     * between request and reply changes which values are used.
     */
    private class CarOrderBottomButtonHandler extends Handler {

        @Override
        public void handleMessage(final Message msg) {
            // negative codes are the failure results of the matching positive codes
            switch (msg.what) {
                // After a cancel the order screen simply closes.
                case Constants.POST_CANCEL_CAR_ORDER_OK:
                    activity.closeSubmittingDialog();
                    activity.finish();
                    break;

                // Reopens the same screen for the same order number and role, then finishes the
                // current one, so the new screen takes its place with freshly loaded data.
                case Constants.POST_CUS_HANDOVER_DONE_OK: {

                    int status = msg.arg1;

                    activity.closeSubmittingDialog();

                    Bundle bundle = new Bundle();
                    bundle.putString("ORDER_NUMBER", carOrder.getOrderNo());
                    bundle.putSerializable("TAG_ROLE", role);
                    activity.goToWithData(CarOrder4SalesActivity.class, bundle);
                    activity.finish();
                    break;
                }

                case Constants.POST_PURCHASE_DONE_OK: {

                    activity.closeSubmittingDialog();

                    Bundle bundle = new Bundle();
                    bundle.putString("ORDER_NUMBER", carOrder.getOrderNo());
                    bundle.putSerializable("TAG_ROLE", role);
                    activity.goToWithData(CarOrder4SalesActivity.class, bundle);
                    activity.finish();
                    break;
                }

                // When msg.obj is not a String, the screen finishes without opening another.
                case Constants.POST_START_LEAGUE_PURCHASE_OK: {

                    activity.closeSubmittingDialog();
                    ToastUtil.show(activity, "操作成功,请在进行中订单列表查看该订单");

                    if (msg.obj instanceof String) {
                        String newOrderNo = (String) msg.obj;

                        Bundle bundle = new Bundle();
                        bundle.putString("ORDER_NUMBER", newOrderNo);
                        bundle.putSerializable("TAG_ROLE", role);

                        activity.goToWithData(CarOrder4SalesActivity.class, bundle);
                    }

                    activity.finish();
                    break;
                }

                // Shared failure path: the dialog is closed and the error shown only when obj is a
                // BaseError; any other payload is ignored.
                case Constants.POST_START_LEAGUE_PURCHASE_FAIL:
                case Constants.POST_CUS_HANDOVER_DONE_FAIL:
                case Constants.POST_PURCHASE_DONE_FAIL:
                case Constants.POST_CANCEL_CAR_ORDER_FAIL:

                    if (msg.obj instanceof BaseError) {
                        activity.closeSubmittingDialog();
                        ToastUtil.show(activity, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }
    }
}
