/*
 * End-to-end UI tests of the purchase stage that drive the app's screens under Robolectric while
 * also calling the server's API directly through call(...) and reading its stored records through
 * server.find and server.table. Each test first walks a fresh order to the purchase stage with
 * purchaseOrder, then logs in as one role, opens screens by clicking and catching the activity
 * that was started next, and checks both the displayed text and the server's records. The helpers
 * at the bottom lay lists out so their rows exist, wait for asynchronous loads, answer
 * confirmation dialogs, and deliver activity results (picked images, chosen payees) back to the
 * screen that asked for them.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.activity.purchasecars.CreditCarOrderActivity;
import com.alvedex.sales.activity.purchasecars.EditApplyForPaymentActivity;
import com.alvedex.sales.activity.purchasecars.PaymentOrderListActivity;
import com.alvedex.sales.activity.purchasecars.PurchaseContractActivity;
import com.alvedex.sales.activity.purchasecars.UserPayeeBankActivity;
import com.alvedex.sales.activity.purchasecars.VinEditActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** The purchase stage: purchase requests, franchise purchase, purchase contract, payments, credit documents, VIN, purchase done. */
public class PurchaseTest extends AppTestBase {

    /**
     * Phone numbers the tests log in with, one per role: sales, purchaser, legal approver, the
     * purchaser who handles franchise orders, and the franchise salesperson. Every login here
     * passes the same password.
     */
    static final String SALES = "13800000001";
    static final String PURCHASER = "13800000002";
    static final String LEGAL = "13800000004";
    static final String PURCHASER_SALES = "13800000007";
    static final String LEAGUE_SALES = "13800000008";

    /**
     * The purchaser finds the sales order in the follow-up list in its purchasing state. On the
     * order screen every purchase item is still at its initial status, the credit row is shown and
     * the bottom action is hidden. The contract screen lets the purchaser add pictures but hides
     * the submit button, and its hint leaves submitting to the salesperson.
     */
    @Test
    public void purchaserSeesPurchaseRequests() throws Exception {
        String orderNo = purchaseOrder(SALES);
        MainActivity main = login(PURCHASER, "123456");
        click(main, R.id.ll_need_help_follow);
        CarOrderListActivity list = next(main, CarOrderListActivity.class);
        View row = row(list.findViewById(R.id.rv_order_list), 0);
        assertEquals("采购车辆", text(row, R.id.tv_need_help_follow_order_state));
        assertEquals("何先生", text(row, R.id.tv_need_help_follow_cus_name));
        assertEquals("单号:" + orderNo, text(row, R.id.tv_need_help_follow_bargain_code));
        row.performClick();
        CarOrder4SalesActivity hub = hub(list);
        assertEquals(orderNo, text(hub, R.id.car_order_order_no));
        assertEquals("未上传", text(hub, R.id.tv_purchase_contract_status));
        assertEquals("未提交", text(hub, R.id.tv_payment_order_status));
        assertEquals("未填写", text(hub, R.id.tv_vin_status));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_credit).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.bn_bottom_button).getVisibility());
        click(hub, R.id.ll_purchase_contract);
        PurchaseContractActivity contract = next(hub, PurchaseContractActivity.class);
        assertEquals("代购合同", title(contract));
        assertEquals("图片上传后请通知销售员提交审核", text(contract, R.id.tv_purchase_contract_statues));
        assertEquals(View.GONE, contract.findViewById(R.id.btn_submit_purchase_contract).getVisibility());
        assertTrue(contract.findViewById(R.id.bn_add_purchase_contract_picture).isEnabled());
    }

    /**
     * A franchise order opened by the franchise purchaser has no contract row yet, only the start
     * button. Confirming opens a fresh order screen for a new order that links back through
     * parentOrderNo, is already in PURCHASE and now shows the contract row.
     */
    @Test
    public void purchaserStartsFranchisePurchase() throws Exception {
        String leagueNo = purchaseOrder(LEAGUE_SALES);
        MainActivity main = login(PURCHASER_SALES, "123456");
        click(main, R.id.ll_league_purchase);
        CarOrderListActivity list = next(main, CarOrderListActivity.class);
        View row = row(list.findViewById(R.id.rv_order_list), 0);
        assertEquals("周杰", text(row, R.id.tv_need_help_follow_cus_name));
        row.performClick();
        CarOrder4SalesActivity hub = hub(list);
        assertEquals(View.GONE, hub.findViewById(R.id.ll_purchase_contract).getVisibility());
        assertEquals("开始采购", text(hub, R.id.bn_bottom_button));
        click(hub, R.id.bn_bottom_button);
        confirm("确认开始当前订单的采购流程?");
        CarOrder4SalesActivity started = hub(hub);
        assertEquals("操作成功,请在进行中订单列表查看该订单", lastToast());
        // The started order is a separate record, reached only through its parentOrderNo link, so
        // its own orderNo is what the new screen must show.
        JsonObject order = server.find("orders", "parentOrderNo", leagueNo);
        assertEquals(order.get("orderNo").getAsString(), text(started, R.id.car_order_order_no));
        assertEquals("PURCHASE", order.get("status").getAsString());
        assertEquals(View.VISIBLE, started.findViewById(R.id.ll_purchase_contract).getVisibility());
    }

    /**
     * The submit button stays disabled until the contract has an image. Each wait checks both the
     * server's images array and the on-screen list count, because the upload and the list refresh
     * finish separately and either one alone could pass too early.
     */
    @Test
    public void salesUploadsAndSubmitsPurchaseContract() throws Exception {
        String orderNo = purchaseOrder(LEAGUE_SALES);
        CarOrder4SalesActivity hub = salesHub(LEAGUE_SALES);
        click(hub, R.id.ll_purchase_contract);
        PurchaseContractActivity screen = next(hub, PurchaseContractActivity.class);
        assertEquals("采购合同", title(screen));
        assertFalse(screen.findViewById(R.id.btn_submit_purchase_contract).isEnabled());
        pick(screen, R.id.bn_add_purchase_contract_picture, "a.png");
        // The contract is looked up by its code, PURCHASE_NEW_CAR; the last assertion confirms
        // that it belongs to the order created above.
        JsonObject contract = server.find("contracts", "code", "PURCHASE_NEW_CAR");
        AdapterView<?> images = screen.findViewById(R.id.list_view_purchase_contract_picture);
        waitFor("image stored", () -> contract.getAsJsonArray("images").size() == 1 && images.getCount() == 1);
        View image = row(images, 0);
        assertEquals("上传: 周杰", text(image, R.id.tv_creator_name));
        image.findViewById(R.id.tv_delete_picture).performClick();
        confirm("是否确认删除图片?");
        waitFor("image deleted", () -> contract.getAsJsonArray("images").size() == 0 && images.getCount() == 0);
        pick(screen, R.id.bn_add_purchase_contract_picture, "b.png");
        waitFor("image stored", () -> contract.getAsJsonArray("images").size() == 1 && images.getCount() == 1);
        // Submitting after the re-upload starts the approval stream. The record goes to WAITING
        // and the order screen reads 审核中 until legal approves through the API; a reload then shows
        // 已批准.
        click(screen, R.id.btn_submit_purchase_contract);
        confirm("确认合同已上传完毕,提交审核吗?");
        waitFor("submitted", screen::isFinishing);
        assertEquals("提交审核成功!", lastToast());
        assertEquals("WAITING", contract.get("oaStreamStatus").getAsString());
        assertEquals("审核中", text(resume(hub), R.id.tv_purchase_contract_status));
        call(LEGAL, "/oa/stream/approveOaStream.json", "streamId", contract.get("oaStreamId").getAsString());
        assertEquals("已批准", text(resume(hub), R.id.tv_purchase_contract_status));
        assertEquals(orderNo, contract.get("orderNo").getAsString());
    }

    /** The sales user's payment requests of the order, opened from the order screen's row. */
    private PaymentOrderListActivity paymentList() throws Exception {
        // Always opens the first row of the SALES user's own order list.
        CarOrder4SalesActivity hub = salesHub(SALES);
        click(hub, R.id.ll_payment_order);
        return next(hub, PaymentOrderListActivity.class);
    }

    /**
     * Creates a logistics payment through the form, then revokes and deletes it from the list.
     * Tapping the payee picker before any payee has been used only shows a toast. Type position 2
     * is the logistics type, and result_button_apply_payment_current selects the option under
     * which account and bank are filled in.
     */
    @Test
    public void salesRequestsRevokesAndDeletesPayment() throws Exception {
        String orderNo = purchaseOrder(SALES);
        PaymentOrderListActivity list = paymentList();
        click(list, R.id.bn_add_payment_order);
        EditApplyForPaymentActivity form = next(list, EditApplyForPaymentActivity.class);
        click(form, R.id.ll_user_bank_number);
        waitFor("no payees yet", () -> "未填录入过相关信息".equals(lastToast()));
        chooseType(form, 2);
        assertEquals("物流费用", text(form, R.id.tv_apply_payment_type));
        click(form, R.id.result_button_apply_payment_current);
        // The account is shown grouped in fours, while the stored payeeAccountNo keeps the digits
        // without spaces.
        type(form, R.id.edit_apply_payment_account, "6222020200001234");
        assertEquals("6222 0202 0000 1234", text(form, R.id.edit_apply_payment_account));
        type(form, R.id.edit_apply_payment_name, "上海物流公司");
        type(form, R.id.edit_apply_payment_bank_name, "工商银行");
        // With only name, account and bank filled in, submit stays unclickable. It becomes
        // clickable once the fee and note are typed.
        assertFalse(form.findViewById(R.id.btn_apply_payment_submit).isClickable());
        type(form, R.id.edit_apply_payment_fee, "1500");
        type(form, R.id.edit_apply_payment_note, "运费");
        assertTrue(form.findViewById(R.id.btn_apply_payment_submit).isClickable());
        click(form, R.id.btn_apply_payment_submit);
        waitFor("created", form::isFinishing);
        JsonObject po = server.find("paymentOrders", "orderNo", orderNo);
        // The fee is stored in hundredths, so 1500 typed is stored as 150000.
        assertEquals(150000, po.get("estimateAmount").getAsLong());
        assertEquals("6222020200001234", po.get("payeeAccountNo").getAsString());
        assertEquals("WAITING", po.get("oaStreamStatus").getAsString());

        // The list reloads on resume, so resuming it by hand makes the new request appear.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        View row = row(list.findViewById(R.id.list_view_item_apply_payment), 0);
        assertEquals("审核中", text(row, R.id.tv_apply_payment_status));
        assertEquals("1500", text(row, R.id.tv_payment_estimate_amount));
        // While the request is in review the row's action reads 撤回. After revoking, the same
        // ll_reject_delete control deletes instead, and the row is fetched again each time because
        // the list rebuilds its rows.
        assertEquals("撤回", text(row, R.id.tv_action_button_title));
        row.findViewById(R.id.ll_reject_delete).performClick();
        confirm("您是否要撤回当前付款申请?");
        waitFor("revoked", () -> "未提交".equals(text(row(list.findViewById(R.id.list_view_item_apply_payment), 0),
                R.id.tv_apply_payment_status_name)));
        assertEquals("INIT", po.get("oaStreamStatus").getAsString());
        row(list.findViewById(R.id.list_view_item_apply_payment), 0).findViewById(R.id.ll_reject_delete).performClick();
        confirm("您是否要删除当前付款申请?");
        // Deleting marks the record CANCEL on the server and also removes it from the list, so the
        // wait checks both.
        waitFor("deleted", () -> "CANCEL".equals(po.get("oaStreamStatus").getAsString())
                && ((AdapterView<?>) list.findViewById(R.id.list_view_item_apply_payment)).getCount() == 0);
    }

    @Test
    public void salesEditsPaymentWithRememberedPayee() throws Exception {
        // Two requests are set up through the API. The first is revoked and cancelled but still
        // leaves its payee in the remembered list. The second is revoked back to INIT so its row
        // offers editing, and its 486050 hundredths read back in the form as 4860.5.
        String orderNo = purchaseOrder(SALES);
        JsonElement first = payment(orderNo, "苏州物流公司", "6222000011112222", 80000);
        // The poId returned by payment is used to find the request and read its oaStreamId.
        call(SALES, "/oa/stream/revokeOaStream.json", "oaStreamId", server.find("paymentOrders", "poId", first).get("oaStreamId").getAsString());
        call(SALES, "/oa/payment/cancelPaymentOrder.json", "poId", first.getAsString());
        JsonObject po = server.find("paymentOrders", "poId", payment(orderNo, "上海物流公司", "6222020200001234", 486050));
        call(SALES, "/oa/stream/revokeOaStream.json", "oaStreamId", po.get("oaStreamId").getAsString());
        PaymentOrderListActivity list = paymentList();
        row(list.findViewById(R.id.list_view_item_apply_payment), 0).findViewById(R.id.ll_reject_edit).performClick();
        EditApplyForPaymentActivity form = next(list, EditApplyForPaymentActivity.class);
        assertEquals("物流费用", text(form, R.id.tv_apply_payment_type));
        assertEquals("6222 0202 0000 1234", text(form, R.id.edit_apply_payment_account));
        assertEquals("4860.5", text(form, R.id.edit_apply_payment_fee));
        click(form, R.id.ll_user_bank_number);
        // The form starts the payee list for a result. The test starts that activity itself from
        // the captured intent, taps the first payee, then hands the payee screen's result code and
        // intent back through receiveResult, as Android would on returning.
        ShadowActivity.IntentForResult request = resultRequest(form, EditApplyForPaymentActivity.REQUEST_CODE);
        UserPayeeBankActivity payees = start(UserPayeeBankActivity.class, request.intent);
        View payee = row(payees.findViewById(R.id.pull_to_refresh_list_view), 0);
        // Row 0 is the payee of the cancelled first request.
        assertEquals("苏州物流公司", text(payee, R.id.tv_user_bank_name));
        payee.performClick();
        assertTrue(payees.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(payees).getResultCode(), shadowOf(payees).getResultIntent());
        assertEquals("6222 0000 1111 2222", text(form, R.id.edit_apply_payment_account));
        type(form, R.id.edit_apply_payment_note, "换收款人");
        // Saving the edit replaces payee and account, keeps the amount and resubmits, so the
        // record is back at WAITING.
        click(form, R.id.btn_apply_payment_submit);
        waitFor("saved", form::isFinishing);
        assertEquals("苏州物流公司", po.get("payeeName").getAsString());
        assertEquals("6222000011112222", po.get("payeeAccountNo").getAsString());
        assertEquals(486050, po.get("estimateAmount").getAsLong());
        assertEquals("WAITING", po.get("oaStreamStatus").getAsString());
    }

    /**
     * Picking an image stores an orderImages record of kind CREDIT for the order and turns the
     * credit status to 已上传. Deleting it empties the table again.
     */
    @Test
    public void salesAddsAndDeletesCreditDocuments() throws Exception {
        String orderNo = purchaseOrder(SALES);
        CarOrder4SalesActivity hub = salesHub(SALES);
        assertEquals("未上传", text(hub, R.id.tv_credit_status));
        click(hub, R.id.ll_credit);
        CreditCarOrderActivity screen = next(hub, CreditCarOrderActivity.class);
        pick(screen, R.id.bn_add_credit_car_order_image, "credit.png");
        View list = screen.findViewById(R.id.list_view_credit_car_order_picture_list);
        waitFor("listed", () -> ((AdapterView<?>) list).getCount() == 1);
        JsonObject image = server.find("orderImages", "orderNo", orderNo);
        assertEquals("CREDIT", image.get("kind").getAsString());
        assertEquals("已上传", text(resume(hub), R.id.tv_credit_status));
        row(list, 0).findViewById(R.id.tv_delete_picture).performClick();
        confirm("确定要删除图片?");
        waitFor("deleted", () -> ((AdapterView<?>) list).getCount() == 0);
        // Checking that the server table is empty, not just the list, shows that the delete
        // reached the server.
        assertTrue(server.table("orderImages").isEmpty());
    }

    /**
     * A VIN of only spaces is refused with a toast and nothing is saved. A real VIN is stored on
     * the order, and the order screen then shows it as the VIN status.
     */
    @Test
    public void salesFillsVin() throws Exception {
        String orderNo = purchaseOrder(SALES);
        CarOrder4SalesActivity hub = salesHub(SALES);
        click(hub, R.id.ll_vin);
        VinEditActivity screen = next(hub, VinEditActivity.class);
        type(screen, R.id.edit_vin_number, "   ");
        click(screen, R.id.btn_vin_save_note);
        assertEquals("未填写内容", lastToast());
        type(screen, R.id.edit_vin_number, "LBV5S3102PSA00101");
        click(screen, R.id.btn_vin_save_note);
        waitFor("saved", screen::isFinishing);
        assertEquals("LBV5S3102PSA00101", server.find("orders", "orderNo", orderNo).get("vin").getAsString());
        assertEquals("LBV5S3102PSA00101", text(resume(hub), R.id.tv_vin_status));
    }

    /**
     * The finish button appears once the INTERNAL_PURCHASE_CAR contract is approved, but it stays
     * disabled until a VIN is stored. After the VIN is set through the API and the screen reloads,
     * confirming moves the order to CUS_HANDOVER, opens a new order screen for the handover step
     * and finishes the old screen.
     */
    @Test
    public void salesFinishesPurchaseOnceContractApprovedAndVinFilled() throws Exception {
        String orderNo = purchaseOrder(SALES);
        // This contract is found by its code, not by orderNo. The purchaser adds its image and
        // sales submits it before legal approves.
        JsonObject contract = server.find("contracts", "code", "INTERNAL_PURCHASE_CAR");
        String id = contract.get("id").getAsString();
        call(PURCHASER, "/oa/contract/addContractImage.json", "orderNo", orderNo, "contractId", id, "imageUrl", server.baseUrl() + "/img/p.png");
        call(SALES, "/oa/contract/submitContract.json", "orderNo", orderNo, "contractId", id);
        call(LEGAL, "/oa/stream/approveOaStream.json", "streamId", contract.get("oaStreamId").getAsString());
        CarOrder4SalesActivity hub = salesHub(SALES);
        assertEquals("完成采购,进入交车事务", text(hub, R.id.bn_bottom_button));
        assertFalse(hub.findViewById(R.id.bn_bottom_button).isEnabled());
        call(SALES, "/order/car/updateCarOrderVin.json", "orderNo", orderNo, "vin", "LBV5S3102PSA00101");
        click(resume(hub), R.id.bn_bottom_button);
        confirm("确认已完成所有采购工作,进入交车事务步骤吗? 此操作不可撤回,请确认");
        CarOrder4SalesActivity reopened = hub(hub);
        assertEquals("CUS_HANDOVER", server.find("orders", "orderNo", orderNo).get("status").getAsString());
        assertEquals("完成交车事务,进入结算", text(reopened, R.id.bn_bottom_button));
        assertTrue(hub.isFinishing());
    }

    /**
     * Choosing monthly payment hides the account and bank rows, so name and fee are enough to
     * submit. The fee field drops anything but money input ("12a" reads back as "12"). 12.29 is
     * stored as 1229 hundredths, with no payeeAccountNo.
     */
    @Test
    public void monthlyPaymentNeedsNoAccountAndAmountTakesOnlyMoney() throws Exception {
        String orderNo = purchaseOrder(SALES);
        PaymentOrderListActivity list = paymentList();
        click(list, R.id.bn_add_payment_order);
        EditApplyForPaymentActivity form = next(list, EditApplyForPaymentActivity.class);
        assertFalse(form.findViewById(R.id.btn_apply_payment_submit).isClickable());
        chooseType(form, 2);
        click(form, R.id.result_button_apply_payment_month);
        assertEquals(View.GONE, form.findViewById(R.id.ll_apply_payment_account).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_apply_payment_bank_name).getVisibility());
        type(form, R.id.edit_apply_payment_name, "上海物流公司");
        type(form, R.id.edit_apply_payment_fee, "12a");
        assertEquals("12", text(form, R.id.edit_apply_payment_fee));
        type(form, R.id.edit_apply_payment_fee, "12.29");
        assertTrue(form.findViewById(R.id.btn_apply_payment_submit).isClickable());
        click(form, R.id.btn_apply_payment_submit);
        waitFor("created", form::isFinishing);
        JsonObject po = server.find("paymentOrders", "orderNo", orderNo);
        assertEquals("MONTHLY", po.get("payType").getAsString());
        assertTrue(po.get("payeeAccountNo").isJsonNull());
        assertEquals(1229, po.get("estimateAmount").getAsLong());
    }

    /**
     * The franchise purchase is started through the API first, so the screen's own start request
     * is refused with a toast. The screen stays open, and exactly one order carrying parentOrderNo
     * exists afterwards.
     */
    @Test
    public void franchisePurchaseStartsOnlyOnce() throws Exception {
        String leagueNo = purchaseOrder(LEAGUE_SALES);
        call(PURCHASER_SALES, "/order/car/startLeaguePurchase.json", "orderNo", leagueNo);
        MainActivity main = login(PURCHASER_SALES, "123456");
        click(main, R.id.ll_league_purchase);
        CarOrderListActivity list = next(main, CarOrderListActivity.class);
        row(list.findViewById(R.id.rv_order_list), 0).performClick();
        CarOrder4SalesActivity hub = hub(list);
        click(hub, R.id.bn_bottom_button);
        confirm("确认开始当前订单的采购流程?");
        waitFor("refusal", () -> "该订单已开始采购".equals(lastToast()));
        assertFalse(hub.isFinishing());
        assertEquals(1, server.table("orders").stream().filter(o -> o.has("parentOrderNo")).count());
    }

    // ---- helpers ----

    /** A platform or franchise order of the salesperson walked to PURCHASE: created, contract photo, submitted, approved by legal. */
    private String purchaseOrder(String sales) throws Exception {
        // The order is created with fixed customer and car data. Its contract is found by orderNo,
        // given one image under the server's base URL, submitted, and approved by LEGAL. Every
        // test's order therefore starts with an approved contract.
        String orderNo = call(sales, "/order/car/createCarOrder.json", "source", "公司", "cusName", "何先生",
                "cusPhone", "13900000001", "carBrandName", "宝马", "carModel", "530Li").getAsString();
        JsonObject contract = server.find("contracts", "orderNo", orderNo);
        String id = contract.get("id").getAsString();
        call(sales, "/oa/contract/addContractImage.json", "orderNo", orderNo, "contractId", id, "imageUrl", server.baseUrl() + "/img/x.png");
        call(sales, "/oa/contract/submitContract.json", "orderNo", orderNo, "contractId", id);
        call(LEGAL, "/oa/stream/approveOaStream.json", "streamId", contract.get("oaStreamId").getAsString());
        return orderNo;
    }

    /** A payment request of the salesperson for 物流费用 paid by transfer, returning its poId. */
    private JsonElement payment(String orderNo, String payee, String account, long fen) throws Exception {
        // estimateAmount is sent as a string in hundredths, so a fen of 80000 stands for 800.
        return call(SALES, "/oa/payment/createPaymentOrder.json", "orderNo", orderNo, "name", "物流费用", "payType", "TRANSFER",
                "payeeName", payee, "payeeAccountNo", account, "payeeBankName", "工商银行", "estimateAmount", String.valueOf(fen));
    }

    /** Opens the payment type popup and picks the type at the position. */
    private static void chooseType(Activity form, int position) throws Exception {
        // The popup is taken as the application's latest one, so this must follow the click
        // directly. row() lays out the popup's list before the tap, and idling the main looper
        // lets the selection's posted work finish before the caller reads the form.
        click(form, R.id.ll_apply_payment_type);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        row(popup.getContentView().findViewById(R.id.rv_select_car_number), position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest screen the activity started for a result, once it is one for the request code. */
    private static ShadowActivity.IntentForResult resultRequest(Activity from, int code) throws Exception {
        // A one-element array holds the result because the lambda cannot assign a local variable.
        // Peeking leaves the request queued, so the wait keeps polling until the peeked request
        // carries the expected code.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        waitFor("request " + code, () -> (request[0] = shadowOf(from).peekNextStartedActivityForResult()) != null
                && request[0].requestCode == code);
        return request[0];
    }



    /** The salesperson's own order list's first order, opened from the main menu. */
    private CarOrder4SalesActivity salesHub(String phone) throws Exception {
        // Opens the first row of the user's own created-order list.
        MainActivity main = login(phone, "123456");
        click(main, R.id.ll_mine_created);
        CarOrderListActivity list = next(main, CarOrderListActivity.class);
        row(list.findViewById(R.id.rv_order_list), 0).performClick();
        return hub(list);
    }

    /** The order screen the activity started, once its order has loaded. */
    private static CarOrder4SalesActivity hub(Activity from) throws Exception {
        // car_order_info becoming visible is taken as the sign that the order has loaded.
        CarOrder4SalesActivity hub = next(from, CarOrder4SalesActivity.class);
        waitFor("order", () -> hub.findViewById(R.id.car_order_info).getVisibility() == View.VISIBLE);
        return hub;
    }

    /** Comes back to the order screen: it reloads the order on resume. */
    private static CarOrder4SalesActivity resume(CarOrder4SalesActivity hub) throws Exception {
        // Hiding the info first means the wait below passes only after the reload triggered by the
        // resume shows it again. Without this step, the wait would pass at once on stale data.
        hub.findViewById(R.id.car_order_info).setVisibility(View.GONE);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hub);
        waitFor("order", () -> hub.findViewById(R.id.car_order_info).getVisibility() == View.VISIBLE);
        return hub;
    }

    /** The list's row at the position, after the list has been laid out. */
    private static View row(View list, int position) throws Exception {
        // Measuring at an exact width of 1080 and at most 5000 high, then laying out, makes the
        // list create its rows. This repeats until the row at the position exists, since the
        // adapters fill in asynchronously.
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return child(list, position) != null;
        });
        return child(list, position);
    }

    private static View child(View list, int position) {
        // A RecyclerView has holders only for bound positions, so an unbound position gives null
        // and the wait goes on.
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }
        // AdapterView children cover only the visible rows, so the adapter position is shifted by
        // the first visible one; with first visible 0, position 0 is child 0. An index past the
        // children gives null.
        return ((ViewGroup) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
    }

    private static String title(com.alvedex.sales.base.BaseActivity screen) {
        // Relies on the title TextView being child 1 of the title bar.
        return ((TextView) screen.getTitleActionBar().getChildAt(1)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Presses the confirm button of the dialog showing the message. */
    private static void confirm(String message) {
        // The latest dialog is assumed to be the one meant, and the message check guards that.
        // Idling after the OK click runs whatever the click posted.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_dialog_msg));
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the add button and answers the picker as Android would: a result for request 188 holding a
     * compressed PNG written here.
     */
    private static void pick(Activity screen, int addButton, String name) throws Exception {
        // The add button is pressed only after the screen's qiniu_token field, read by reflection,
        // has been set.
        waitFor("upload token", () -> field(screen, "qiniu_token") != null);
        click(screen, addButton);
        // 188 is the request code this screen's picker is started with.
        ShadowActivity.IntentForResult request = resultRequest(screen, 188);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // A 4x3 bitmap compressed as PNG gives a real image file in the cache directory.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both the path and the compressed path point at the file, and the media is marked as
        // compressed.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        // Delivers RESULT_OK with the intent PictureSelector builds from the media list, as the
        // picker would on returning.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException when the field is absent.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
