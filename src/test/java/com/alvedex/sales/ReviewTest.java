/*
 * Exercises the legal and manager review flows end to end. Orders, contracts and payment requests
 * are set up through the test server's API as the sales user, and then a reviewer logs in and
 * drives the UI. openReviewer and salesContract navigate from login to the screens under test, and
 * the static helpers find list rows, count adapter items, press dialog buttons and answer the
 * image picker with a real PNG. After an action screen finishes, the tests read the server's
 * stored JSON, then call resume so the reviewer screen reloads and shows the new status.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.activity.legalfollow.UploadStampContractImageActivity;
import com.alvedex.sales.activity.oa.OaContractActionActivity;
import com.alvedex.sales.activity.oa.OaPaymentOrderActionActivity;
import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.activity.order.CarOrderReviewerActivity;
import com.alvedex.sales.activity.salescontract.SalesCarContractActivity;
import com.alvedex.salesserver.SalesServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Review by legal staff and managers: the reviewer screen, stamped contracts, approving contracts and payment requests. */
public class ReviewTest extends AppTestBase {

    /**
     * Mobile numbers of the seeded sales, manager and legal users; every login in this class uses
     * the password 123456.
     */
    static final String SALES = "13800000001";
    static final String MANAGER = "13800000003";
    static final String LEGAL = "13800000004";

    /**
     * Set by openReviewer so that salesContract can log this user out from the same main screen;
     * salesContract therefore needs openReviewer to have run first.
     */
    MainActivity main;

    /** A phone where the camera was granted and no one is logged in; uploads go to this test's server. */
    @Before
    public void freshPhone() throws Exception {
        // Clears the stored login so each test starts logged out.
        prefs().clearDataForLogout();
    }

    @Test
    public void legalReviewShowsTheWholeOrder() throws Exception {
        // Gives every section of the reviewer screen one item through the API: a payment request,
        // the VIN, a note, an income ticket, and one image of each of the four image kinds.
        String orderNo = orderWaitingOnLegal();
        requestPayment(orderNo);
        api(SALES, "/order/car/updateCarOrderVin.json", "orderNo", orderNo, "vin", "LBV5S3102PSA00101");
        api(SALES, "/order/car/updateCarOrderNote.json", "orderNo", orderNo, "note", "客户要求月底交车");
        api(SALES, "/oa/incomeOrder/createOaIncomeOrder.json", "orderNo", orderNo, "type", "定金", "fileName", "d.png", "imageUrl", img("d.png"));
        // Each kind is spliced into the endpoint path; for example, "Form" gives
        // /order/car/addCarOrderFormImage.json. The four grids checked further down expect one
        // image each.
        for (String kind : new String[]{"Credit", "Form", "OtherReceipt", "Receipt"}) {
            api(SALES, "/order/car/addCarOrder" + kind + "Image.json", "orderNo", orderNo, "fileName", kind + ".png",
                    "imageUrl", img(kind + ".png"), "tag", "物流费用发票");
        }

        CarOrderReviewerActivity reviewer = openReviewer(LEGAL, R.id.ll_legal_follow);
        assertEquals(orderNo, text(reviewer, R.id.car_order_order_no));
        assertEquals("何先生", text(reviewer, R.id.car_order_cus_name));
        assertEquals("宝马 530Li", text(reviewer, R.id.car_order_car_model));
        // The counts below follow from the setup: one income ticket, and the single contract image
        // added by orderWaitingOnLegal.
        assertEquals(View.VISIBLE, reviewer.findViewById(R.id.car_order_profit_summary).getVisibility());
        assertEquals(1, count(reviewer, R.id.gv_car_order_income_ticket_images));
        View card = reviewer.findViewById(R.id.v_sale_contract);
        assertEquals("法务", text(card, R.id.tv_oa_operator_title));
        assertEquals("审核中", text(card, R.id.tv_oa_status));
        assertEquals("申请人: 张伟", text(card, R.id.tv_applicant_name));
        assertEquals(1, count(card, R.id.gv_contract_image));
        // While the contract is under review, the legal user gets both upload and operate on the
        // contract card. The purchase-contract block stays hidden and only shows after approval,
        // as legalApprovesTheContract checks.
        assertEquals(View.VISIBLE, card.findViewById(R.id.bn_legal_upload).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.bn_operate).getVisibility());
        assertEquals(View.GONE, reviewer.findViewById(R.id.ll_purchase_contract).getVisibility());
        View payment = row(reviewer, R.id.lv_request_payment, 0);
        assertEquals("物流费用", text(payment, R.id.purchase_car_payment_apply_name));
        assertEquals("审核中", text(payment, R.id.purchase_car_payment_apply_index_status));
        // The action on a payment row is hidden for the legal user, while
        // managerReviewsWithoutUploadOperateOrClose expects it visible for the manager.
        assertEquals(View.GONE, payment.findViewById(R.id.purchase_car_payment_apply_index_oa_action).getVisibility());
        assertEquals("LBV5S3102PSA00101", text(reviewer, R.id.tv_vin));
        for (int grid : new int[]{R.id.gv_purchase_cars_credit_images, R.id.gv_invoice, R.id.gv_other_receipt, R.id.gv_purchase_other_form_images}) {
            assertEquals(1, count(reviewer, grid));
        }
        assertEquals("客户要求月底交车", text(reviewer, R.id.tv_purchase_contract_note));
        // The bottom submit bar stays hidden for reviewers.
        assertEquals(View.GONE, reviewer.findViewById(R.id.ll_bottom_submit).getVisibility());

        // the payment request waits on the manager: the legal user only views it
        payment.findViewById(R.id.ll_po_item).performClick();
        // The detail screen shows the request's name but keeps the approve/reject block hidden for
        // the legal user.
        OaPaymentOrderActionActivity po = next(reviewer, OaPaymentOrderActionActivity.class);
        assertEquals("物流费用", text(po, R.id.oa_po_action_poName));
        assertEquals(View.GONE, po.findViewById(R.id.ll_oa_stream_action).getVisibility());
    }

    @Test
    public void legalAddsAndDeletesStampedContractImages() throws Exception {
        String orderNo = orderWaitingOnLegal();
        CarOrderReviewerActivity reviewer = openReviewer(LEGAL, R.id.ll_legal_follow);
        reviewer.findViewById(R.id.v_sale_contract).findViewById(R.id.bn_legal_upload).performClick();
        UploadStampContractImageActivity upload = next(reviewer, UploadStampContractImageActivity.class);
        // Waits for the sales user's image to load before adding a new one, so that the counts of
        // 1 and then 2 can be told apart.
        waitFor("the contract's images", () -> count(upload, R.id.list_view_upload_stamp_picture_list) == 1);
        // The screen's qiniu_token field is read by reflection; the upload starts only once it is
        // non-null.
        Field token = UploadStampContractImageActivity.class.getDeclaredField("qiniu_token");
        token.setAccessible(true);
        waitFor("upload token", () -> token.get(upload) != null);

        click(upload, R.id.bn_upload_stamp_image);
        File stamp = png("stamp.png");
        pick(upload, stamp);
        // The test keeps this array and reads it again after the upload and the deletion without
        // fetching it anew, so it relies on the server changing this same object.
        JsonArray images = server.find("contracts", "orderNo", orderNo).getAsJsonArray("images");
        waitFor("the stamped image", () -> count(upload, R.id.list_view_upload_stamp_picture_list) == 2);
        // Index 1 is the new image; index 0 is the sales user's contract image from
        // orderWaitingOnLegal.
        JsonObject added = images.get(1).getAsJsonObject();
        assertEquals("赵敏", added.get("creatorName").getAsString());
        // The downloaded bytes must equal the file on disk; pick sets the compressed path to the
        // same file, so the file itself is what gets uploaded.
        assertTrue(Arrays.equals(Files.readAllBytes(stamp.toPath()), download(added.get("url").getAsString())));

        // the sales user's image offers no delete to the legal user; the legal user's own does
        row(upload, R.id.list_view_upload_stamp_picture_list, 0).findViewById(R.id.tv_delete_picture).performClick();
        // No confirm dialog means the row offered no delete.
        assertNull(confirmDialog());
        row(upload, R.id.list_view_upload_stamp_picture_list, 1).findViewById(R.id.tv_delete_picture).performClick();
        confirm("是否确认删除图片?");
        waitFor("the deletion", () -> count(upload, R.id.list_view_upload_stamp_picture_list) == 1);
        // Only the sales user's image remains on the server.
        assertEquals(1, images.size());
        assertEquals("张伟", images.get(0).getAsJsonObject().get("creatorName").getAsString());
    }

    @Test
    public void legalApprovesTheContract() throws Exception {
        String orderNo = orderWaitingOnLegal();
        CarOrderReviewerActivity reviewer = openReviewer(LEGAL, R.id.ll_legal_follow);
        reviewer.findViewById(R.id.v_sale_contract).findViewById(R.id.bn_operate).performClick();
        OaContractActionActivity action = next(reviewer, OaContractActionActivity.class);
        // The note typed here is later found on the stream's first action.
        type(action, R.id.oa_action_note, "已盖章");
        click(action, R.id.btn_oa_action_approve);
        confirm("是否确认审批通过?");
        waitFor("the approval", action::isFinishing);
        assertEquals("审批成功", lastToast());
        JsonObject contract = server.find("contracts", "orderNo", orderNo);
        // Approval moves the contract to APPROVED and the order from SALE_CONTRACT on to PURCHASE.
        assertEquals("APPROVED", contract.get("oaStreamStatus").getAsString());
        assertEquals("PURCHASE", server.find("orders", "orderNo", orderNo).get("status").getAsString());
        // The stream is found through the contract's oaStreamId, and its first action holds the
        // note.
        JsonObject step = server.find("streams", "id", contract.get("oaStreamId")).getAsJsonArray("actionList").get(0).getAsJsonObject();
        assertEquals("已盖章", step.get("note").getAsString());

        // Pausing and resuming makes the reviewer screen reload, as it would when the action
        // screen on top of it finishes.
        resume(reviewer);
        waitFor("the new status", () -> "已批准".equals(text(reviewer.findViewById(R.id.v_sale_contract), R.id.tv_oa_status)));
        // After approval the purchase-contract block appears.
        assertEquals(View.VISIBLE, reviewer.findViewById(R.id.ll_purchase_contract).getVisibility());
        SalesCarContractActivity sales = salesContract();
        assertEquals("已批准", text(sales, R.id.car_contract_statues));
    }

    @Test
    public void rejectingAContractNeedsANoteThatTheSalesUserSees() throws Exception {
        String orderNo = orderWaitingOnLegal();
        CarOrderReviewerActivity reviewer = openReviewer(LEGAL, R.id.ll_legal_follow);
        reviewer.findViewById(R.id.v_sale_contract).findViewById(R.id.bn_operate).performClick();
        OaContractActionActivity action = next(reviewer, OaContractActionActivity.class);
        // Rejecting with an empty note only shows a toast and opens no confirm dialog.
        click(action, R.id.btn_oa_action_reject);
        assertEquals("请在备注框输入拒回的原因", lastToast());
        assertNull(confirmDialog());

        type(action, R.id.oa_action_note, "缺少客户签字");
        click(action, R.id.btn_oa_action_reject);
        confirm("您选择了拒回,将回到发起人,确认拒回吗?");
        waitFor("the rejection", action::isFinishing);
        assertEquals("REJECT", server.find("contracts", "orderNo", orderNo).get("oaStreamStatus").getAsString());
        // After a rejection the order stays at SALE_CONTRACT, unlike an approval, which moves it
        // to PURCHASE.
        assertEquals("SALE_CONTRACT", server.find("orders", "orderNo", orderNo).get("status").getAsString());
        resume(reviewer);
        waitFor("the new status", () -> "已拒回".equals(text(reviewer.findViewById(R.id.v_sale_contract), R.id.tv_oa_status)));
        // Once rejected, the contract card no longer offers operate.
        assertEquals(View.GONE, reviewer.findViewById(R.id.v_sale_contract).findViewById(R.id.bn_operate).getVisibility());

        SalesCarContractActivity sales = salesContract();
        assertEquals("审核未通过", text(sales, R.id.car_contract_statues));
        assertEquals("法务打回", text(sales, R.id.car_contract_person));
        assertEquals("备注: 缺少客户签字", text(sales, R.id.tv_oa_note));
    }

    @Test
    public void managerReviewsWithoutUploadOperateOrClose() throws Exception {
        String orderNo = orderWaitingOnLegal();
        requestPayment(orderNo);
        // The order's status is changed directly on the server; the manager still sees the
        // contract under review, with upload, operate and submit hidden.
        server.find("orders", "orderNo", orderNo).addProperty("status", "SETTLEMENT");
        CarOrderReviewerActivity reviewer = openReviewer(MANAGER, R.id.ll_manager_follow);
        assertEquals(orderNo, text(reviewer, R.id.car_order_order_no));
        View card = reviewer.findViewById(R.id.v_sale_contract);
        assertEquals("审核中", text(card, R.id.tv_oa_status));
        assertEquals(View.GONE, card.findViewById(R.id.bn_legal_upload).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.bn_operate).getVisibility());
        assertEquals(View.GONE, reviewer.findViewById(R.id.ll_bottom_submit).getVisibility());
        View payment = row(reviewer, R.id.lv_request_payment, 0);
        assertEquals("审核中", text(payment, R.id.purchase_car_payment_apply_index_status));
        // For the manager, the payment row shows its action.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.purchase_car_payment_apply_index_oa_action).getVisibility());
    }

    @Test
    public void managerApprovesAPaymentRequest() throws Exception {
        String orderNo = orderWaitingOnLegal();
        requestPayment(orderNo);
        CarOrderReviewerActivity reviewer = openReviewer(MANAGER, R.id.ll_manager_follow);
        row(reviewer, R.id.lv_request_payment, 0).findViewById(R.id.ll_po_item).performClick();
        OaPaymentOrderActionActivity action = next(reviewer, OaPaymentOrderActionActivity.class);
        assertEquals(orderNo, text(action, R.id.oa_po_action_orderNo));
        assertEquals("宝马 530Li", text(action, R.id.oa_po_action_carModel));
        assertEquals("张伟", text(action, R.id.oa_po_action_applicant));
        // The request was made with payType TRANSFER and the account 6222000011112222; the screen
        // shows its own label for the pay type and the number split into groups of four.
        assertEquals("现结", text(action, R.id.oa_po_action_pay_type));
        assertEquals("6222 0000 1111 2222", text(action, R.id.oa_po_action_payee_bank_number));
        // The approval trail loads after the screen opens; the test waits for its three entries.
        waitFor("the approval trail", () -> count(action, R.id.list_view_stream) == 3);
        assertEquals(View.VISIBLE, action.findViewById(R.id.ll_oa_stream_action).getVisibility());

        type(action, R.id.oa_po_action_note, "同意");
        click(action, R.id.btn_oa_po_action_approve);
        confirm("是否确认批准?");
        waitFor("the approval", action::isFinishing);
        assertEquals("操作成功", lastToast());
        assertEquals("APPROVED", server.find("paymentOrders", "orderNo", orderNo).get("oaStreamStatus").getAsString());
        resume(reviewer);
        // The row's status text changes once the reloaded list arrives.
        waitFor("the new status", () -> "等待打款".equals(text(row(reviewer, R.id.lv_request_payment, 0), R.id.purchase_car_payment_apply_index_status)));
    }

    @Test
    public void rejectingAPaymentRequestNeedsANote() throws Exception {
        String orderNo = orderWaitingOnLegal();
        requestPayment(orderNo);
        CarOrderReviewerActivity reviewer = openReviewer(MANAGER, R.id.ll_manager_follow);
        row(reviewer, R.id.lv_request_payment, 0).findViewById(R.id.ll_po_item).performClick();
        OaPaymentOrderActionActivity action = next(reviewer, OaPaymentOrderActionActivity.class);
        click(action, R.id.btn_oa_po_action_reject);
        // Rejecting with an empty note only shows a toast and opens no dialog.
        assertEquals("请在备注栏输入拒回的原因", lastToast());
        assertNull(confirmDialog());

        type(action, R.id.oa_po_action_note, "金额有误");
        click(action, R.id.btn_oa_po_action_reject);
        confirm("是否确认拒回?");
        waitFor("the rejection", action::isFinishing);
        assertEquals("已拒回", lastToast());
        JsonObject po = server.find("paymentOrders", "orderNo", orderNo);
        assertEquals("REJECT", po.get("oaStreamStatus").getAsString());
        assertEquals("金额有误", po.get("oaRejectNote").getAsString());
        resume(reviewer);
        waitFor("the new status", () -> "已拒绝".equals(text(row(reviewer, R.id.lv_request_payment, 0), R.id.purchase_car_payment_apply_index_status)));
    }

    /** From the app's start as the user, through the main menu entry and the order list to the first order's reviewer screen. */
    CarOrderReviewerActivity openReviewer(String mobile, int menu) throws Exception {
        // Stores the main screen in main for a later salesContract call.
        main = login(mobile, "123456");
        click(main, menu);
        CarOrderListActivity list = next(main, CarOrderListActivity.class);
        RecyclerView orders = list.findViewById(R.id.rv_order_list);
        // The list loads asynchronously, so the test waits for the first holder; every test here
        // creates one order, which is expected at position 0.
        waitFor("the order list", () -> orders.findViewHolderForAdapterPosition(0) != null);
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarOrderReviewerActivity reviewer = next(list, CarOrderReviewerActivity.class);
        // A visible car_order_info is taken as the sign that the order's data has arrived.
        waitFor("the order", () -> reviewer.findViewById(R.id.car_order_info).getVisibility() == View.VISIBLE);
        return reviewer;
    }

    /** Logs out through the app and in again as the sales user, then opens the first order's sales contract. */
    SalesCarContractActivity salesContract() throws Exception {
        // Relies on main having been set by openReviewer.
        PushTest.logout(main);
        MainActivity sales = login(SALES, "123456");
        // ll_mine_created opens the list of orders the sales user created.
        click(sales, R.id.ll_mine_created);
        CarOrderListActivity list = next(sales, CarOrderListActivity.class);
        RecyclerView orders = list.findViewById(R.id.rv_order_list);
        waitFor("the order list", () -> orders.findViewHolderForAdapterPosition(0) != null);
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarOrder4SalesActivity order = next(list, CarOrder4SalesActivity.class);
        waitFor("the order", () -> order.findViewById(R.id.car_order_info).getVisibility() == View.VISIBLE);
        click(order, R.id.ll_sale_contract);
        SalesCarContractActivity contract = next(order, SalesCarContractActivity.class);
        // Waits until the contract status text is no longer empty, which is taken as the sign that
        // the contract has loaded.
        waitFor("the contract", () -> !text(contract, R.id.car_contract_statues).isEmpty());
        return contract;
    }

    /** An order of the sales user whose sales contract is submitted, so it waits on the legal step. */
    String orderWaitingOnLegal() throws Exception {
        String orderNo = api(SALES, "/order/car/createCarOrder.json", "source", "到店", "cusName", "何先生", "cusPhone", "13900000001",
                "carBrandName", "宝马", "carModel", "530Li").getAsString();
        // The contract record already exists on the server once the order is created, so its id
        // can be read here before adding an image and submitting.
        String contractId = server.find("contracts", "orderNo", orderNo).get("id").getAsString();
        api(SALES, "/oa/contract/addContractImage.json", "orderNo", orderNo, "contractId", contractId, "fileName", "c.png", "imageUrl", img("c.png"));
        api(SALES, "/oa/contract/submitContract.json", "orderNo", orderNo, "contractId", contractId);
        return orderNo;
    }

    /** A payment request of the sales user for the order, waiting on the manager. */
    void requestPayment(String orderNo) throws Exception {
        // The amount is sent as a string form value, like every other parameter.
        api(SALES, "/oa/payment/createPaymentOrder.json", "orderNo", orderNo, "name", "物流费用", "payType", "TRANSFER",
                "payeeName", "顺达物流", "payeeAccountNo", "6222000011112222", "payeeBankName", "工商银行", "estimateAmount", "150000");
    }

    String img(String name) {
        // Seed images are served by the test server under its base URL; for example, "c.png" gives
        // baseUrl + "/img/seed/c.png".
        return server.baseUrl() + "/img/seed/" + name;
    }

    /** Calls the server as the user would through the app (a form POST with the user's token) and returns the reply's data. */
    JsonElement api(String mobile, String path, String... params) throws Exception {
        // Delegates to call from AppTestBase with the same arguments.
        return call(mobile, path, params);
    }


    /**
     * Reads the whole response body through SalesServer.readAll and closes the stream, so the
     * upload can be compared byte for byte.
     */
    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return SalesServer.readAll(in);
        }
    }

    /** A small real PNG file. */
    static File png(String name) throws Exception {
        // A 4×3 RGB image written as PNG into the app's cache directory; its bytes are compared
        // after upload.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Answers the picker the screen opened (request 188) as it does: with the chosen files, compressed. */
    static void pick(Activity activity, File... files) {
        // Takes the next activity started for a result and requires the screen's request code 188.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Marking each file as compressed, with the compressed path set to the same file,
            // means the screen uploads exactly that file.
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            chosen.add(media);
        }
        // The chosen media go back under extra_result_media with RESULT_OK; idling then lets the
        // screen handle the result.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", chosen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the confirm dialog's message and presses its OK button. */
    static void confirm(String message) {
        // Fails with an exception if no confirm dialog is showing.
        Dialog dialog = confirmDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_dialog_msg));
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // Idling lets the work started by the OK button run before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The confirm dialog that shows, or null. */
    static Dialog confirmDialog() {
        // Only the latest dialog counts, and only while it is showing and has btn_dialog_ok, so
        // other dialogs yield null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_dialog_ok) != null ? dialog : null;
    }

    /** Returns to the screen, as when the screen started on top of it finishes. */
    static void resume(Activity activity) {
        // Pausing and then resuming runs the screen's onResume, which is where the tests expect
        // the reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /**
     * Rows are children counted from the first visible position; for example, position 0 with
     * first visible 0 is child 0. A row that is not laid out is built from the adapter instead.
     */
    static View row(Activity activity, int list, int position) {
        AdapterView<?> view = activity.findViewById(list);
        View child = view.getChildAt(position - view.getFirstVisiblePosition());
        return child != null ? child : view.getAdapter().getView(position, null, view);
    }

    /**
     * Accepts an Activity or a View as the parent; a list without an adapter counts as 0.
     */
    static int count(Object in, int id) {
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((AdapterView<?>) view).getAdapter() == null ? 0 : ((AdapterView<?>) view).getAdapter().getCount();
    }

    /**
     * Expects the id to be a TextView under the parent.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
