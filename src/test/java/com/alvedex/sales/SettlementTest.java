/*
 * Checks the handover and settlement screens by seeding orders and their rows straight into the
 * in-process server's tables, then logging in and walking to the screens by clicks. order() stores
 * an order at a chosen status, and row() adds payment, income or image rows tied to it. The tests
 * then assert on both the UI and those same JSON objects, which the server updates in place. hub()
 * reaches the salesperson's order screen through the created-orders list, tap() clicks and returns
 * the screen that opened, and pick() answers the picture picker with generated PNGs. List rows are
 * read with item(), which lays out the whole screen first.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.activity.order.CarOrderReviewerActivity;
import com.alvedex.sales.activity.settlement.CarOrderProfitActivity;
import com.alvedex.sales.activity.transactioncars.InvoiceChooseAndShowActivity;
import com.alvedex.sales.activity.transactioncars.InvoiceImagesActivity;
import com.alvedex.sales.activity.transactioncars.OtherReceiptImageActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Handover and settlement: invoices by category, other receipts, handover done, the settlement sheet, closing. */
public class SettlementTest extends AppTestBase {

    @Test
    public void invoicesAreKeptByCategory() throws Exception {
        JsonObject order = order("CUS_HANDOVER");
        // One insurance invoice is seeded, so that category reads as editable while the empty
        // transport category offers adding.
        row("orderImages", order, "kind", "RECEIPT", "tag", "保险费用发票", "url", "http://127.0.0.1/img/x.png");
        InvoiceImagesActivity invoices = tap(hub(order), R.id.ll_receipt, InvoiceImagesActivity.class);
        waitFor("labels", () -> "编辑".equals(text(invoices, R.id.tv_insurance_invoice_states)));
        assertEquals("添加", text(invoices, R.id.tv_transport_invoice_states));
        // For the licence categories, only the title text, the layout's first child, is checked.
        assertEquals("临牌发票", ((TextView) ((ViewGroup) invoices.findViewById(R.id.ll_license_invoice_states)).getChildAt(0)).getText().toString());
        assertEquals("上牌发票", ((TextView) ((ViewGroup) invoices.findViewById(R.id.ll_apply_license_invoice_states)).getChildAt(0)).getText().toString());

        InvoiceChooseAndShowActivity category = tap(invoices, R.id.ll_transport_invoice_states, InvoiceChooseAndShowActivity.class);
        assertEquals("请上传物流费用发票", text(category, R.id.tv_invoice_tag));
        // Two files for the transport category; they are stored as RECEIPT rows carrying that
        // category's tag.
        pick(category, R.id.bn_add_invoice_image, 2);
        ListView list = category.findViewById(R.id.list_view_invoice_image_list);
        waitFor("two invoices", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(2, images(order, "RECEIPT", "物流费用发票"));

        item(list, 0).findViewById(R.id.btn_delete_image).performClick();
        confirm();
        // Deleting removes just one transport invoice; the seeded insurance invoice is still
        // counted below.
        waitFor("deleted", () -> images(order, "RECEIPT", "物流费用发票") == 1 && list.getAdapter().getCount() == 1);
        assertEquals(1, images(order, "RECEIPT", "保险费用发票"));
    }

    @Test
    public void otherReceiptsAreListedAddedAndDeleted() throws Exception {
        JsonObject order = order("CUS_HANDOVER");
        // An OTHER_RECEIPT row carries no tag, which is why its counts pass a null tag.
        row("orderImages", order, "kind", "OTHER_RECEIPT", "url", "http://127.0.0.1/img/x.png");
        OtherReceiptImageActivity receipts = tap(hub(order), R.id.ll_other_receipt, OtherReceiptImageActivity.class);
        ListView list = receipts.findViewById(R.id.list_view_other_receipt_image_list);
        waitFor("one receipt", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        pick(receipts, R.id.bn_add_other_receipt_image, 1);
        // A null tag counts every other-receipt row of the order.
        waitFor("two receipts", () -> images(order, "OTHER_RECEIPT", null) == 2 && list.getAdapter().getCount() == 2);

        item(list, 0).findViewById(R.id.btn_delete_image).performClick();
        confirm();
        waitFor("deleted", () -> images(order, "OTHER_RECEIPT", null) == 1 && list.getAdapter().getCount() == 1);
    }

    @Test
    public void aFinishedOrdersReceiptsAreReadOnly() throws Exception {
        JsonObject order = order("FINISH");
        row("orderImages", order, "kind", "RECEIPT", "tag", "物流费用发票", "url", "http://127.0.0.1/img/x.png");
        CarOrder4SalesActivity hub = hub(order);
        // At FINISH the bottom action is hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.bn_bottom_button).getVisibility());
        InvoiceImagesActivity invoices = tap(hub, R.id.ll_receipt, InvoiceImagesActivity.class);
        // The seeded transport invoice makes that category read as editable even on a finished
        // order, although its add and delete controls are disabled.
        waitFor("labels", () -> "编辑".equals(text(invoices, R.id.tv_transport_invoice_states)));
        InvoiceChooseAndShowActivity category = tap(invoices, R.id.ll_transport_invoice_states, InvoiceChooseAndShowActivity.class);
        ListView list = category.findViewById(R.id.list_view_invoice_image_list);
        waitFor("invoice", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertFalse(category.findViewById(R.id.bn_add_invoice_image).isEnabled());
        assertFalse(item(list, 0).findViewById(R.id.btn_delete_image).isEnabled());

        OtherReceiptImageActivity receipts = tap(hub, R.id.ll_other_receipt, OtherReceiptImageActivity.class);
        assertFalse(receipts.findViewById(R.id.bn_add_other_receipt_image).isEnabled());
    }

    @Test
    public void handoverDoneMovesTheOrderToSettlement() throws Exception {
        JsonObject order = order("CUS_HANDOVER");
        // With only a settled, approved payment present, the handover button is shown and enabled.
        row("paymentOrders", order, "name", "车款", "amount", 100, "status", "STOP", "oaStreamStatus", "APPROVED");
        CarOrder4SalesActivity hub = hub(order);
        View button = hub.findViewById(R.id.bn_bottom_button);
        assertEquals("完成交车事务,进入结算", text(hub, R.id.bn_bottom_button));
        assertTrue(button.isEnabled());

        button.performClick();
        confirm();
        // After confirming, the hub starts a fresh copy of itself and finishes, and the server
        // moves the order to SETTLEMENT.
        CarOrder4SalesActivity reopened = next(hub, CarOrder4SalesActivity.class);
        assertTrue(hub.isFinishing());
        assertEquals("SETTLEMENT", order.get("status").getAsString());
        waitFor("reloaded", () -> reopened.findViewById(R.id.car_order_info).getVisibility() == View.VISIBLE);
        // At SETTLEMENT the bottom button is hidden.
        assertEquals(View.GONE, reopened.findViewById(R.id.bn_bottom_button).getVisibility());
    }

    @Test
    public void handoverWaitsForOpenPaymentRequests() throws Exception {
        JsonObject order = order("CUS_HANDOVER");
        CarOrder4SalesActivity hub = hub(order);
        // The open payment is added after the hub has loaded, so its button is still enabled and
        // the click reaches the server's check.
        row("paymentOrders", order, "name", "车款", "amount", 100, "status", "INIT", "oaStreamStatus", "WAITING");
        hub.findViewById(R.id.bn_bottom_button).performClick();
        confirm();
        waitFor("refusal", () -> "还有未完成审批的付款申请".equals(lastToast()));
        // The server refuses, and the order stays at handover.
        assertEquals("CUS_HANDOVER", order.get("status").getAsString());

        // Resuming makes the hub reload; with the open payment now present, the button is
        // disabled.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hub);
        waitFor("reloaded", () -> !hub.findViewById(R.id.bn_bottom_button).isEnabled());
    }

    @Test
    public void settlementSheetShowsIncomeAndExpenseItems() throws Exception {
        JsonObject order = order("SETTLEMENT");
        JsonObject estimate = new JsonObject();
        // A credit estimate makes the sheet's settlement mode read 贷款.
        estimate.addProperty("credit", true);
        order.add("estimate", estimate);
        // Amounts are in cents. Only the STOP incomes count: 50000.00 + 250000.00 = 300000.00; the
        // INIT 10.00 is left out of both the total and the list.
        row("incomeOrders", order, "type", "定金", "amount", 5000000, "status", "STOP");
        row("incomeOrders", order, "type", "尾款", "amount", 25000000, "status", "STOP");
        row("incomeOrders", order, "type", "尾款", "amount", 1000, "status", "INIT");
        // Expense is the payment plus its fee: 270000.00 + 5.00 = 270005.00, so profit is
        // 300000.00 − 270005.00 = 29995.00.
        row("paymentOrders", order, "name", "车款", "amount", 27000000, "paymentFee", 500, "status", "STOP", "oaStreamStatus", "APPROVED");
        CarOrderProfitActivity sheet = tap(hub(order), R.id.car_order_profit_layout, CarOrderProfitActivity.class);

        waitFor("sheet", () -> "29995.00".equals(text(sheet, R.id.tv_profit)));
        assertEquals("300000.00", text(sheet, R.id.tv_income_clear));
        assertEquals("270005.00", text(sheet, R.id.tv_expense));
        assertEquals("贷款", text(sheet, R.id.tv_clear_mode));
        ListView income = sheet.findViewById(R.id.list_view_income);
        ListView expense = sheet.findViewById(R.id.list_view_profit);
        assertEquals(2, income.getAdapter().getCount());
        // The expense list shows the payment and, at index 1, its fee as a separate row.
        assertEquals(2, expense.getAdapter().getCount());
        assertEquals("手续费: ", text(item(expense, 1), R.id.tv_profit_name));
        assertEquals("5.00", text(item(expense, 1), R.id.tv_profit_prise));
    }

    @Test
    public void legalClosesASettledOrder() throws Exception {
        JsonObject order = order("SETTLEMENT");
        // Logs in as the legal user, whose follow-up list holds the order.
        MainActivity main = login("13800000004", "123456");
        click(main, R.id.ll_legal_follow);
        CarOrderReviewerActivity reviewer = openRow(next(main, CarOrderListActivity.class), CarOrderReviewerActivity.class);
        // The close action appears once the reviewer screen has loaded the settled order.
        waitFor("close button", () -> reviewer.findViewById(R.id.ll_bottom_submit).getVisibility() == View.VISIBLE);

        click(reviewer, R.id.btn_bottom_submit);
        confirm();
        waitFor("closed", () -> "操作成功".equals(lastToast()));
        assertTrue(reviewer.isFinishing());
        assertEquals("FINISH", order.get("status").getAsString());
        // Closing sets FINISH and a positive stop time on the stored order.
        assertTrue(order.get("stopTime").getAsLong() > 0);
    }

    /** An order of the seeded salesperson 张伟 at the status, stored on the server. */
    private JsonObject order(String status) {
        JsonObject order = new JsonObject();
        // nextId gives each seeded order a distinct number.
        order.addProperty("orderNo", "CO" + server.nextId());
        order.addProperty("status", status);
        order.addProperty("cc", "ehc");
        order.addProperty("shopCode", "SH001");
        order.addProperty("shopName", "上海徐汇店");
        // salesId 1 ties the order to the salesperson whose login hub() uses.
        order.addProperty("salesId", 1);
        order.addProperty("salesName", "张伟");
        order.addProperty("source", "公司");
        order.addProperty("cusName", "何先生");
        order.addProperty("cusPhone", "13900000001");
        order.addProperty("carBrandName", "宝马");
        order.addProperty("carModel", "530Li");
        order.addProperty("vin", "LBV5S3102PSA00101");
        order.addProperty("createTime", System.currentTimeMillis());
        // The same object is stored, so the returned reference reflects server-side updates.
        server.table("orders").add(order);
        return order;
    }

    /**
     * Fields come as name/value pairs; a value that is not a Number is cast to String, so other
     * types fail with ClassCastException. Each row gets a fresh id and the order's number.
     */
    private JsonObject row(String table, JsonObject order, Object... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("id", server.nextId());
        row.add("orderNo", order.get("orderNo"));
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Number) {
                row.addProperty((String) fields[i], (Number) fields[i + 1]);
            } else {
                row.addProperty((String) fields[i], (String) fields[i + 1]);
            }
        }
        server.table(table).add(row);
        return row;
    }

    private long images(JsonObject order, String kind, String tag) {
        // Counts under the server object's lock, so the stream does not run alongside code that
        // changes the table while holding that lock.
        synchronized (server) {
            // Order numbers are compared as JsonElements; a null tag matches any row and skips
            // reading a tag that untagged rows lack.
            return server.table("orderImages").stream().filter(image -> image.get("orderNo").equals(order.get("orderNo"))
                    && image.get("kind").getAsString().equals(kind)
                    && (tag == null || tag.equals(image.get("tag").getAsString()))).count();
        }
    }

    /** The order's screen, reached from the salesperson's login through 我创建的. */
    private CarOrder4SalesActivity hub(JsonObject order) throws Exception {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.ll_mine_created);
        CarOrder4SalesActivity hub = openRow(next(main, CarOrderListActivity.class), CarOrder4SalesActivity.class);
        // car_order_info becomes visible once the order has loaded.
        waitFor("order", () -> hub.findViewById(R.id.car_order_info).getVisibility() == View.VISIBLE);
        return hub;
    }

    private static <T extends Activity> T openRow(CarOrderListActivity list, Class<T> type) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rv_order_list);
        // Waits until the adapter reports more than one item, then clicks the row at index 0.
        waitFor("rows", () -> rows.getAdapter().getItemCount() > 1);
        // item() lays the screen out first, because before layout the RecyclerView has no child
        // views to click.
        item(rows, 0).performClick();
        return next(list, type);
    }

    private static <T extends Activity> T tap(Activity from, int id, Class<T> type) throws Exception {
        click(from, id);
        return next(from, type);
    }

    /** The list's row at the index, after laying out the screen. */
    private static View item(ViewGroup list, int index) {
        View root = list.getRootView();
        // Measuring and laying out at a fixed 1080×1920 makes lists create their child rows;
        // getChildAt sees only rows placed on screen, so the index must be within them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Presses 确定 on the confirm dialog shown last. */
    private static void confirm() {
        // Accepts whatever dialog was shown last, without checking its message.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add button and answers the picker (request 188) as it would: the chosen, compressed PNG files. */
    private static void pick(Activity screen, int button, int count) throws Exception {
        // Reads the screen's own declared qiniu_token field by reflection and clicks only once it
        // is non-null.
        java.lang.reflect.Field token = screen.getClass().getDeclaredField("qiniu_token");
        token.setAccessible(true);
        waitFor("upload token", () -> token.get(screen) != null);
        click(screen, button);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, asked.requestCode);
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // createTempFile gives each picked file a unique name, so repeated picks in one test
            // do not overwrite each other.
            File png = File.createTempFile("receipt", ".png", screen.getCacheDir());
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
            LocalMedia media = new LocalMedia();
            media.setPath(png.getPath());
            media.setCompressPath(png.getPath());
            media.setCompressed(true);
            picked.add(media);
        }
        // The looper is not idled here; callers wait on list or server counts instead.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }
}
