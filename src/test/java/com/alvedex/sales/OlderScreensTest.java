/*
 * Drives screens that no navigation in the app reaches by seeding order data through the server's
 * real endpoints, logging in as a user of the role the screen serves, and starting the screen
 * directly with an Intent whose extras are the ones the screen reads. Each test follows the same
 * order: build the data with orderAt, submit, paymentRequest or toManager, then log in, open the
 * screen, wait for it to load, tap and confirm, and finally check the views or the server's rows.
 * The rows that contract and status return are the server's own live JsonObjects, so they show the
 * endpoints' later changes. confirm, find, clickRow and rows locate views in the window and tap
 * them, idling the main looper so queued work has run before the next check.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvedex.sales.activity.CarOrderList4SalesActivity;
import com.alvedex.sales.activity.legalfollow.CarOrderList4LegalActivity;
import com.alvedex.sales.activity.legalfollow.PurchaseCarsLegalActivity;
import com.alvedex.sales.activity.legalfollow.SalesContactLegalActivity;
import com.alvedex.sales.activity.legalfollow.SettlementLegalActivity;
import com.alvedex.sales.activity.legalfollow.TransactionCarsLegalActivity;
import com.alvedex.sales.activity.legalfollow.UploadStampContractImageActivity;
import com.alvedex.sales.activity.managerfollow.CarOrderList4ManagerActivity;
import com.alvedex.sales.activity.managerfollow.PurchaseCarsFollowActivity;
import com.alvedex.sales.activity.managerfollow.SalesContactFollowActivity;
import com.alvedex.sales.activity.managerfollow.TransactionCarsFollowActivity;
import com.alvedex.sales.activity.needhelp.NeedHelpActivity;
import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.activity.order.CarOrderReviewerActivity;
import com.alvedex.sales.activity.purchasecars.ApplyPaymentDetailActivity;
import com.alvedex.sales.activity.purchasecars.PurchaseCarsOrderDetailsActivity;
import com.alvedex.sales.activity.salescontract.SalesContractDetailsActivity;
import com.alvedex.sales.activity.settlement.SettlementDetailActivity;
import com.alvedex.sales.activity.transactioncars.FinalPaymentActivity;
import com.alvedex.sales.activity.transactioncars.TransactionDetailsActivity;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.EhcUserRole;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screens from older versions that nothing in the app navigates to, started as Android would start them:
 * after a login from the app's start, with an Intent carrying the extras each screen reads.
 */
public class OlderScreensTest extends AppTestBase {

    /**
     * Stage names in the order orderAt applies them: a stage's index is how many advancing steps
     * run after the order is created, e.g. "PURCHASE" at index 2 submits and approves the sales
     * contract but does no purchasing; a name not in the list gives -1, so only the creation runs.
     */
    private static final List<String> STAGES = Arrays.asList("INIT", "SALE_CONTRACT", "PURCHASE", "CUS_HANDOVER", "SETTLEMENT");

    @Test
    public void salesListShowsOwnOrdersAndOpensOne() throws Exception {
        String orderNo = orderAt("INIT");
        login("13800000001", "123456");
        CarOrderList4SalesActivity list = open(CarOrderList4SalesActivity.class);
        clickRow(list, orderNo);
        assertEquals(orderNo, next(list, CarOrder4SalesActivity.class).getIntent().getStringExtra("ORDER_NUMBER"));
    }

    /**
     * The INIT order is a second order of the same salesperson that has no contract waiting on
     * legal, so the single counted row proves it is filtered out.
     */
    @Test
    public void legalListShowsOrdersWaitingOnLegal() throws Exception {
        String orderNo = orderAt("SALE_CONTRACT");
        orderAt("INIT");
        login("13800000004", "123456");
        CarOrderList4LegalActivity list = open(CarOrderList4LegalActivity.class);
        // Waiting for the tag text makes sure the rows are bound before rows counts them; counting
        // right after open could meet the list before its data arrives.
        waitFor("tag", () -> find(list, "销售合同") != null);
        assertEquals(1, rows(list));
        clickRow(list, orderNo);
        next(list, CarOrderReviewerActivity.class);
    }

    @Test
    public void managerListShowsOrdersWithPaymentRequests() throws Exception {
        String orderNo = orderAt("PURCHASE");
        orderAt("SALE_CONTRACT");
        // Only the PURCHASE order gets a payment request; the SALE_CONTRACT order has none and
        // must not be listed.
        paymentRequest(orderNo);
        login("13800000003", "123456");
        CarOrderList4ManagerActivity list = open(CarOrderList4ManagerActivity.class);
        waitFor("tag", () -> find(list, "付款申请") != null);
        assertEquals(1, rows(list));
        clickRow(list, orderNo);
        next(list, CarOrderReviewerActivity.class);
    }

    @Test
    public void needHelpListsPurchaseOrdersForThePurchaser() throws Exception {
        String orderNo = orderAt("PURCHASE");
        orderAt("CUS_HANDOVER");
        login("13800000002", "123456");
        NeedHelpActivity list = open(NeedHelpActivity.class);
        clickRow(list, orderNo);
        assertEquals(1, rows(list));
        Activity detail = next(list, CarOrder4SalesActivity.class);
        // The purchaser role travels to the order screen as a serializable enum extra, not a
        // string.
        assertEquals(EhcUserRole.PURCHASER, detail.getIntent().getSerializableExtra("TAG_ROLE"));
    }

    @Test
    public void legalApprovesTheSalesContract() throws Exception {
        String orderNo = orderAt("SALE_CONTRACT");
        login("13800000004", "123456");
        SalesContactLegalActivity screen = open(SalesContactLegalActivity.class, "ORDER_NUMBER", orderNo);
        // The button is pressed only after the contract's waiting status is shown, so the approval
        // acts on a loaded contract.
        waitFor("waiting", () -> "审核中".equals(text(screen, R.id.tv_follow_index)));
        click(screen, R.id.btn_sales_contact_follow_yes);
        confirm();
        waitFor("approved", () -> "已批准".equals(text(screen, R.id.tv_follow_index)));
        // Legal approval of the sales contract moves the order itself on to the purchase stage at
        // the server.
        assertEquals("PURCHASE", status(orderNo));
    }

    @Test
    public void legalRejectsThePurchaseContractWithANote() throws Exception {
        String orderNo = orderAt("PURCHASE");
        JsonObject contract = contract(orderNo, "INTERNAL_PURCHASE_CAR");
        // The purchase contract is submitted by user 2, so it is waiting when legal opens it.
        submit(2, contract);
        login("13800000004", "123456");
        PurchaseCarsLegalActivity screen = open(PurchaseCarsLegalActivity.class, "ORDER_NUMBER", orderNo);
        waitFor("waiting", () -> "审核中".equals(text(screen, R.id.tv_purchase_cars_index)));
        click(screen, R.id.tog_purchase_cars_follow_break);
        type(screen, R.id.et_break_note, "合同金额不对");
        click(screen, R.id.btn_sure_break);
        confirm();
        waitFor("rejected", () -> "已拒绝".equals(text(screen, R.id.tv_purchase_cars_index)));
        // The contract object is the server's live row, so the rejection and its note are read
        // straight from it without another request.
        assertEquals("REJECT", contract.get("oaStreamStatus").getAsString());
        assertEquals("合同金额不对", contract.get("oaRejectNote").getAsString());
    }

    @Test
    public void legalSeesTheHandoverAndOpensTheStampUpload() throws Exception {
        String orderNo = orderAt("CUS_HANDOVER");
        login("13800000004", "123456");
        TransactionCarsLegalActivity screen = open(TransactionCarsLegalActivity.class, "ORDER_NUMBER", orderNo);
        waitFor("vin", () -> "LBV5S3102PSA00101".equals(text(screen, R.id.tv_transaction_cars_vin)));
        assertEquals("已批准", text(screen, R.id.tv_purchase_cars_index));
        click(screen, R.id.upload_stamp_image_pur);
        UploadStampContractImageActivity upload = next(screen, UploadStampContractImageActivity.class);
        // The upload screen must receive the id of the purchase contract as CONTRACT_ID; 0 is only
        // the default used if the extra is missing.
        assertEquals(contract(orderNo, "INTERNAL_PURCHASE_CAR").get("id").getAsLong(), upload.getIntent().getLongExtra("CONTRACT_ID", 0));
    }

    @Test
    public void legalClosesTheSettledOrder() throws Exception {
        String orderNo = orderAt("SETTLEMENT");
        login("13800000004", "123456");
        SettlementLegalActivity screen = open(SettlementLegalActivity.class, "ORDER_NUMBER", orderNo, "TAG_ROLE", EhcUserRole.LEGAL);
        waitFor("order", () -> find(screen, "LBV5S3102PSA00101") != null);
        click(screen, R.id.btn_settlement_follow_legal_submit);
        confirm();
        // Closing the settled order finishes the screen, which is waited for before the order's
        // FINISH status is checked.
        waitFor("closed", screen::isFinishing);
        assertEquals("FINISH", status(orderNo));
    }

    @Test
    public void managerApprovesTheSalesContractAtHisStep() throws Exception {
        String orderNo = orderAt("SALE_CONTRACT");
        // toManager rewrites the live stream and contract rows so that the waiting step belongs to
        // user 3, the manager who logs in next.
        JsonObject contract = toManager(contract(orderNo, "SALE_NEW_CAR"));
        login("13800000003", "123456");
        SalesContactFollowActivity screen = open(SalesContactFollowActivity.class, "ORDER_NUMBER", orderNo);
        waitFor("buttons", () -> screen.findViewById(R.id.ll_sales_contact_follow).getVisibility() == View.VISIBLE);
        click(screen, R.id.btn_sales_contact_follow_yes);
        confirm();
        waitFor("approved", () -> "已批准".equals(text(screen, R.id.tv_follow_index)));
        assertEquals("APPROVED", contract.get("oaStreamStatus").getAsString());
    }

    @Test
    public void managerRejectsThePurchaseContractAndSeesPaymentRequests() throws Exception {
        String orderNo = orderAt("PURCHASE");
        paymentRequest(orderNo);
        JsonObject contract = contract(orderNo, "INTERNAL_PURCHASE_CAR");
        submit(2, contract);
        // toManager reads the contract's oaStreamId, so it runs after submit, as at every call
        // site here.
        toManager(contract);
        login("13800000003", "123456");
        PurchaseCarsFollowActivity screen = open(PurchaseCarsFollowActivity.class, "ORDER_NUMBER", orderNo);
        waitFor("buttons", () -> screen.findViewById(R.id.ll_purchase_cars_follow).getVisibility() == View.VISIBLE);
        // The one payment request created above is listed on the purchase contract screen.
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_request_payment)).getAdapter().getCount());
        click(screen, R.id.tog_purchase_cars_follow_break);
        type(screen, R.id.et_break_note, "请重新上传");
        click(screen, R.id.btn_sure_break);
        confirm();
        waitFor("rejected", () -> "已拒绝".equals(text(screen, R.id.tv_purchase_cars_index)));
        assertEquals("请重新上传", contract.get("oaRejectNote").getAsString());
    }

    @Test
    public void managerSeesTheHandover() throws Exception {
        String orderNo = orderAt("CUS_HANDOVER");
        login("13800000003", "123456");
        TransactionCarsFollowActivity screen = open(TransactionCarsFollowActivity.class, "ORDER_NUMBER", orderNo);
        waitFor("vin", () -> "LBV5S3102PSA00101".equals(text(screen, R.id.tv_transaction_cars_vin)));
        assertNotNull(find(screen, "何先生"));
    }

    @Test
    public void salesCancelsTheOrderBeforeTheContractIsSubmitted() throws Exception {
        String orderNo = orderAt("INIT");
        login("13800000001", "123456");
        SalesContractDetailsActivity screen = open(SalesContractDetailsActivity.class, "ORDER_NUMBER", orderNo, "TAG_ROLE", EhcUserRole.SALES);
        // Waiting for the contract text shows the order has loaded; only then is the cancel
        // button's visibility meaningful.
        waitFor("contract", () -> "未上传".equals(text(screen, R.id.tv_first_sales_contract_update)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_cancel_car_order).getVisibility());
        click(screen, R.id.btn_cancel_car_order);
        confirm();
        waitFor("closed", screen::isFinishing);
        assertEquals("CANCEL", status(orderNo));
    }

    @Test
    public void salesFinishesPurchasingAndGoesOnToTheHandover() throws Exception {
        String orderNo = orderAt("PURCHASE");
        JsonObject contract = contract(orderNo, "INTERNAL_PURCHASE_CAR");
        submit(2, contract);
        // The purchase contract is approved and the VIN set, but purchaseDone is left out, so it
        // is the screen's submit button that moves the order to the handover stage.
        call(4, "/oa/stream/approveOaStream.json", "streamId", contract.get("oaStreamId").getAsString());
        call(2, "/order/car/updateCarOrderVin.json", "orderNo", orderNo, "vin", "LBV5S3102PSA00101");
        login("13800000001", "123456");
        PurchaseCarsOrderDetailsActivity screen = open(PurchaseCarsOrderDetailsActivity.class, "ORDER_NUMBER", orderNo, "TAG_ROLE", EhcUserRole.SALES);
        waitFor("vin", () -> find(screen, "LBV5S3102PSA00101") != null);
        click(screen, R.id.btn_purchase_submit);
        confirm();
        TransactionDetailsActivity handover = next(screen, TransactionDetailsActivity.class);
        assertEquals("CUS_HANDOVER", status(orderNo));
        waitFor("handover shown", () -> find(handover, "LBV5S3102PSA00101") != null);
    }

    @Test
    public void salesFinishesTheHandoverOnceTheFinalPaymentIsIn() throws Exception {
        String orderNo = orderAt("CUS_HANDOVER");
        // A final-payment income order exists before the screen opens; the submit button is then
        // expected to become tappable.
        call(1, "/oa/incomeOrder/createOaIncomeOrder.json", "orderNo", orderNo, "type", "尾款", "imageUrl", "http://127.0.0.1/img/a.png");
        login("13800000001", "123456");
        TransactionDetailsActivity screen = open(TransactionDetailsActivity.class, "ORDER_NUMBER", orderNo, "TAG_ROLE", EhcUserRole.SALES);
        // Both conditions are waited for, because a button may be clickable before its listener is
        // attached.
        waitFor("submit enabled", () -> screen.findViewById(R.id.btn_transaction_submit).isClickable()
                && screen.findViewById(R.id.btn_transaction_submit).hasOnClickListeners());
        click(screen, R.id.btn_transaction_submit);
        confirm();
        next(screen, SettlementDetailActivity.class);
        assertEquals("SETTLEMENT", status(orderNo));
    }

    @Test
    public void settlementShowsTheOrderAndOpensTheFinalPayments() throws Exception {
        String orderNo = orderAt("SETTLEMENT");
        login("13800000001", "123456");
        SettlementDetailActivity screen = open(SettlementDetailActivity.class, "ORDER_NUMBER", orderNo, "TAG_ROLE", EhcUserRole.SALES);
        waitFor("order", () -> find(screen, "何先生") != null);
        click(screen, R.id.ll_transaction_sales_last_image);
        FinalPaymentActivity payments = next(screen, FinalPaymentActivity.class);
        // The order travels to the payments screen as a serialized CarOrderData under CAR_ORDER,
        // not only as an order number.
        assertEquals(orderNo, ((CarOrderData) payments.getIntent().getSerializableExtra("CAR_ORDER")).getOrderNo());
    }

    @Test
    public void finalPaymentVoucherIsUploadedAsAnIncomeOrder() throws Exception {
        String orderNo = orderAt("CUS_HANDOVER");
        login("13800000001", "123456");
        // The order is fetched from the endpoint and turned into CarOrderData so it can be passed
        // as the CAR_ORDER extra.
        CarOrderData order = new Gson().fromJson(call(1, "/order/car/getCarOrder.json", "orderNo", orderNo), CarOrderData.class);
        FinalPaymentActivity screen = open(FinalPaymentActivity.class, "ORDER_NUMBER", orderNo, "CAR_ORDER", order);
        waitFor("list", () -> ((ListView) screen.findViewById(R.id.list_view_front_money_picture_list)).getAdapter() != null);
        assertTrue(screen.findViewById(R.id.bn_add_income_image).isClickable());
        // The upload token is a private field, read by reflection; the picture is handed over only
        // after the screen holds a token.
        java.lang.reflect.Field token = FinalPaymentActivity.class.getDeclaredField("qiniu_token");
        token.setAccessible(true);
        waitFor("upload token", () -> token.get(screen) != null);
        // A real 8 by 8 PNG in the app's cache directory stands as the picked, already compressed
        // photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "weikuan.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        // Request code 188 is the one the picker is started with, as OrdersTest asserts;
        // delivering the result directly acts as if the picker had returned the one photo.
        shadowOf(screen).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        // The upload ends in a new income order row at the server, which is waited for before its
        // type and order are checked.
        waitFor("income order", () -> !server.table("incomeOrders").isEmpty());
        JsonObject income = server.table("incomeOrders").get(0);
        assertEquals("尾款", income.get("type").getAsString());
        assertEquals(orderNo, income.get("orderNo").getAsString());
        waitFor("listed", () -> ((ListView) screen.findViewById(R.id.list_view_front_money_picture_list)).getAdapter().getCount() == 1);
    }

    @Test
    public void paymentRequestDetailShowsThePayee() throws Exception {
        String orderNo = orderAt("PURCHASE");
        paymentRequest(orderNo);
        login("13800000002", "123456");
        // The payment order is read back from the server's table and converted into the entity the
        // screen takes as its APPLY_PAYMENT extra.
        ApplyForPaymentData po = new Gson().fromJson(server.table("paymentOrders").get(0), ApplyForPaymentData.class);
        ApplyPaymentDetailActivity screen = open(ApplyPaymentDetailActivity.class, "APPLY_PAYMENT", po);
        assertEquals("车款", text(screen, R.id.tv_apply_payment_detail_type));
        assertEquals("现结", text(screen, R.id.tv_apply_payment_detail_pay_type));
        assertEquals("上海车行", text(screen, R.id.tv_apply_payment_detail_pay_name));
        // The screen draws everything from the extra, so no wait is needed; the account number is
        // stored without spaces and shown in groups of four, "6222020200112233" becoming "6222
        // 0202 0011 2233".
        assertEquals("6222 0202 0011 2233", text(screen, R.id.tv_apply_payment_detail_pay_account));
    }

    /** The main screen asks for storage; granted, so no permission screen comes between the screens started next. */
    @Before
    public void grantStorage() {
        // Runs before every test, because the main screen reached by login asks for these two
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** An order of the sales user 1 moved through the real endpoints up to the stage. */
    private String orderAt(String stage) throws Exception {
        // With n from STAGES, each block below runs when the target stage lies at or past it, so
        // later stages repeat every earlier step in order.
        int n = STAGES.indexOf(stage);
        // The create endpoint's data is the new order number itself.
        String orderNo = call(1, "/order/car/createCarOrder.json", "source", "门店", "cusName", "何先生", "cusPhone", "13900000001",
                "carBrandName", "宝马", "carModel", "530Li").getAsString();
        if (n >= 1) {
            submit(1, contract(orderNo, "SALE_NEW_CAR"));
        }
        if (n >= 2) {
            // Approving needs the stream id that the submission just gave the sales contract.
            call(4, "/oa/stream/approveOaStream.json", "streamId", contract(orderNo, "SALE_NEW_CAR").get("oaStreamId").getAsString());
        }
        if (n >= 3) {
            JsonObject purchase = contract(orderNo, "INTERNAL_PURCHASE_CAR");
            submit(2, purchase);
            call(4, "/oa/stream/approveOaStream.json", "streamId", purchase.get("oaStreamId").getAsString());
            call(2, "/order/car/updateCarOrderVin.json", "orderNo", orderNo, "vin", "LBV5S3102PSA00101");
            // The VIN is set before purchaseDone is called for the order.
            call(2, "/order/car/purchaseDone.json", "orderNo", orderNo);
        }
        if (n >= 4) {
            call(1, "/order/car/cusHandoverDone.json", "orderNo", orderNo);
        }
        return orderNo;
    }

    /**
     * Attaches one image to the contract, then submits it, both as the given user.
     */
    private void submit(long userId, JsonObject contract) throws Exception {
        String id = contract.get("id").getAsString();
        call(userId, "/oa/contract/addContractImage.json", "contractId", id, "imageUrl", "http://127.0.0.1/img/c.png");
        call(userId, "/oa/contract/submitContract.json", "contractId", id);
    }

    private void paymentRequest(String orderNo) throws Exception {
        call(2, "/oa/payment/createPaymentOrder.json", "orderNo", orderNo, "payType", "TRANSFER", "estimateAmount", "43500000",
                "name", "车款", "payeeName", "上海车行", "payeeAccountNo", "6222020200112233", "payeeBankName", "工商银行");
    }

    /** Data only: hands the contract's waiting step to the manager 王强, as a stream with a manager step would. */
    private JsonObject toManager(JsonObject contract) {
        // Only the first action of the contract's stream is rewritten; the contract's operator
        // fields are set to match it.
        JsonObject stream = server.find("streams", "id", contract.get("oaStreamId").getAsLong());
        JsonObject action = stream.getAsJsonArray("actionList").get(0).getAsJsonObject();
        action.addProperty("type", "MANAGER");
        action.addProperty("operatorId", 3);
        action.addProperty("operatorName", "王强");
        action.addProperty("operatorTitle", "经理");
        contract.addProperty("oaOperatorRole", "MANAGER");
        contract.addProperty("oaOperatorId", 3);
        contract.addProperty("oaOperatorName", "王强");
        contract.addProperty("oaOperatorTitle", "经理");
        return contract;
    }

    private JsonObject contract(String orderNo, String code) {
        // Linear search of the live contracts table for the order and contract code; the first
        // match is returned, and no match fails the test with the code named.
        for (JsonObject contract : server.table("contracts")) {
            if (contract.get("orderNo").getAsString().equals(orderNo) && contract.get("code").getAsString().equals(code)) {
                return contract;
            }
        }
        throw new AssertionError("no contract " + code);
    }

    private String status(String orderNo) {
        return server.find("orders", "orderNo", orderNo).get("status").getAsString();
    }

    /** Calls the replacement directly as the user (for data a job needs beforehand) and returns the reply's data. */
    private JsonElement call(long userId, String path, String... params) throws Exception {
        // Looks up the seeded user's mobile by id and calls the endpoint as that user.
        return call(server.find("users", "id", userId).get("mobile").getAsString(), path, params);
    }

    /**
     * Extras are given as alternating key and value pairs, each value put as a Serializable, so
     * strings, enums and entities all pass through one putExtra; an odd count or a
     * non-serializable value throws before the screen starts.
     */
    private static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        return start(type, intent);
    }

    private static void confirm() {
        // The shown dialogs are copied first because clicking may change the list while it is
        // walked; only the first showing dialog that has an OK button is clicked, and the looper
        // is idled even when none was found.
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_dialog_ok) != null) {
                dialog.findViewById(R.id.btn_dialog_ok).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text view under the root whose text contains the text, or null. */
    private static TextView find(View root, String text) {
        // Depth-first and in order, the root checked before its children, so the first match in
        // layout order wins; matching is by substring.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the list row showing the text and taps it. */
    private static void clickRow(Activity list, String text) throws Exception {
        // Starting from the text view, parents are climbed until the view whose parent is the
        // RecyclerView, which is the row's item view that takes the click.
        waitFor(text, () -> find(list, text) != null);
        View row = find(list, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order rows of the screen's list (the adapter's closing null row left out). */
    private static int rows(Activity list) {
        // Counts only the rows the RecyclerView currently has as children; a row counts when any
        // text in it contains "CO".
        RecyclerView recycler = find(list.getWindow().getDecorView(), RecyclerView.class);
        int rows = 0;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows += find(recycler.getChildAt(i), "CO") != null ? 1 : 0;
        }
        return rows;
    }

    /**
     * The same depth-first walk as the text search, returning the first RecyclerView met.
     */
    private static RecyclerView find(View root, Class<RecyclerView> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
