/*
 * Checks the order screens against the in-process sales server, with rows put straight into its
 * tables: order and contract add an order or a sale contract, and money adds income or payment
 * rows parsed from JSON text. Each test logs in, reaches the screen through the main screen's
 * entries or the order list, then drives it with clicks, typing and picker results. Its checks
 * cover both the views and the same JsonObject rows, which the server changes in place. After each
 * click the main looper is idled, and resume is called by hand wherever a test comes back to a
 * screen whose opened screen has closed, so the screen reloads.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.activity.order.CarOrderReviewerActivity;
import com.alvedex.sales.activity.order.CreateNewOrderActivity;
import com.alvedex.sales.activity.managerfollow.EarnProfitActivity;
import com.alvedex.sales.activity.purchasecars.CreditCarOrderActivity;
import com.alvedex.sales.activity.purchasecars.PaymentOrderListActivity;
import com.alvedex.sales.activity.purchasecars.PurchaseContractActivity;
import com.alvedex.sales.activity.purchasecars.VinEditActivity;
import com.alvedex.sales.activity.salescontract.EditCarOrderEstimateActivity;
import com.alvedex.sales.activity.salescontract.OtherFormImageActivity;
import com.alvedex.sales.activity.salescontract.PickCarBrandActivity;
import com.alvedex.sales.activity.salescontract.RemarkExplainActivity;
import com.alvedex.sales.activity.salescontract.SalesCarContractActivity;
import com.alvedex.sales.activity.salescontract.SalesFrontMoneyActivity;
import com.alvedex.sales.activity.settlement.CarOrderProfitActivity;
import com.alvedex.sales.widget.ImageShowActivity;
import com.alvedex.salesserver.SalesServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Orders: the lists, creating one, the order screen, cancel, profit, budget and note; other forms with the shared image path, and the viewer. */
public class OrdersTest extends AppTestBase {

    /**
     * Holds the PNG files made by png; JUnit creates and deletes it around each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An order of the seeded salesperson (id 1 unless given) at the replacement. */
    private JsonObject order(String orderNo, String status, long salesId, long createTime) {
        // The row is returned live, so a test can add fields before the screen loads it and read
        // the status the app's requests set.
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("status", status);
        order.addProperty("cc", "ehc");
        order.addProperty("shopCode", "SH001");
        order.addProperty("shopName", "上海徐汇店");
        order.addProperty("salesId", salesId);
        order.addProperty("salesName", "张伟");
        order.addProperty("source", "门店");
        order.addProperty("cusName", "何先生");
        order.addProperty("cusPhone", "13900000001");
        order.addProperty("carBrandName", "宝马");
        order.addProperty("carModel", "530Li");
        order.addProperty("createTime", createTime);
        server.table("orders").add(order);
        return order;
    }

    /** A contract of the order for the sale, at the OA status. */
    private JsonObject contract(String orderNo, String oaStatus) {
        // Gson parses the single-quoted text leniently; the sale contract starts with no images.
        JsonObject contract = new Gson().fromJson("{code:'SALE_NEW_CAR',images:[]}", JsonObject.class);
        contract.addProperty("id", server.nextId());
        contract.addProperty("orderNo", orderNo);
        contract.addProperty("oaStreamStatus", oaStatus);
        server.table("contracts").add(contract);
        return contract;
    }

    private void money(String table, String row) {
        server.table(table).add(new Gson().fromJson(row, JsonObject.class));
    }

    private CarOrderListActivity salesList() throws Exception {
        // The created-orders entry of the main screen leads to the salesperson's list.
        Activity main = login("13800000001", "123456");
        click(main, R.id.ll_mine_created);
        return next(main, CarOrderListActivity.class);
    }

    /** The salesperson's newest order, opened from the list as the user would. */
    private CarOrder4SalesActivity openOrder() throws Exception {
        CarOrderListActivity orders = salesList();
        RecyclerView list = list(orders);
        // The first adapter position is taken as the newest order, the one opened.
        waitFor("list", () -> list.getAdapter().getItemCount() > 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarOrder4SalesActivity detail = next(orders, CarOrder4SalesActivity.class);
        // The info block turning visible marks the order as loaded.
        waitFor("order", () -> detail.findViewById(R.id.car_order_info).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Back on the screen after the one it opened has closed. */
    private static void resume(Activity activity) {
        // Calls onResume directly, without a pause first, which makes the screen reload as on
        // return.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs what the click posted, such as started screens and shown dialogs, before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialog() {
        // The newest dialog's decor view, so ids are looked up inside that dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_order_list);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void salesListShowsOwnOrdersPagesAndRefreshes() throws Exception {
        // Twelve orders of salesperson 1 whose createTime grows with i, so CO12 is the newest;
        // CO99 belongs to user 8 and must never show.
        for (int i = 1; i <= 12; i++) {
            order("CO" + i, "INIT", 1, 1700000000000L + i * 1000);
        }
        order("CO99", "INIT", 8, 1700000099000L);
        CarOrderListActivity orders = salesList();
        RecyclerView list = list(orders);
        // The first page holds 10 items.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("何先生", rowText(list, 0, R.id.tv_cus_name));
        assertEquals("已创建", rowText(list, 0, R.id.tv_cus_state));
        assertEquals("宝马530Li", rowText(list, 0, R.id.tv_cus_car_brand));
        // Newest first: CO12 heads the list.
        assertEquals("CO12", rowText(list, 0, R.id.tv_cus_bargain_code));
        list.scrollBy(0, 100000);
        // Scrolling far past the end loads the next page; 13 is the twelve own orders plus the
        // closing row, the same extra item the one-order list below counts as 2.
        waitFor("second page", () -> list.getAdapter().getItemCount() == 13);
        // Added after loading, so only the pull-to-refresh brings it in; the refresh goes back to
        // one page of 10 with CO13 on top.
        order("CO13", "INIT", 1, 1700000013000L);
        list.scrollToPosition(0);
        pull(orders.findViewById(R.id.sr_order_list));
        waitFor("refresh", () -> list.getAdapter().getItemCount() == 10 && "CO13".equals(rowText(list, 0, R.id.tv_cus_bargain_code)));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarOrder4SalesActivity detail = next(orders, CarOrder4SalesActivity.class);
        assertEquals("CO13", detail.getIntent().getStringExtra("ORDER_NUMBER"));
    }


    @Test
    public void createOrderNeedsAllFieldsAndShowsAtTop() throws Exception {
        order("CO1", "INIT", 1, 1700000000000L);
        CarOrderListActivity orders = salesList();
        // One order gives two items, the order and the closing row.
        waitFor("list", () -> list(orders).getAdapter().getItemCount() == 2);
        click(orders, R.id.ll_top_button);
        CreateNewOrderActivity create = next(orders, CreateNewOrderActivity.class);
        click(create, R.id.edit_car_brand);
        PickCarBrandActivity brands = next(create, PickCarBrandActivity.class);
        ListView brandList = brands.findViewById(R.id.quicklocation_list);
        waitFor("brands", () -> brandList.getAdapter() != null && brandList.getAdapter().getCount() == 7);
        // Picks the brand at position 1; the stored code checked below is BMW.
        brandList.performItemClick(null, 1, 1);
        assertTrue(brands.isFinishing());
        // Results are not passed between screens automatically here, so the brand screen's result
        // code and data are delivered to the create screen by hand.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("宝马", text(create, R.id.edit_car_brand));
        type(create, R.id.edit_car_model, "X5");
        type(create, R.id.edit_user_phone, "13900000009");
        type(create, R.id.edit_user_name, "新客户");
        click(create, R.id.btn_create_confirm);
        // All typed fields are filled but no source is chosen, so confirming keeps the screen
        // open; choosing the shop source lets the next confirm save.
        assertFalse(create.isFinishing());
        click(create, R.id.create_button_shop);
        click(create, R.id.btn_create_confirm);
        waitFor("created", create::isFinishing);
        // The new order is the last row of the table.
        JsonObject stored = server.table("orders").get(server.table("orders").size() - 1);
        assertEquals("BMW", stored.get("carBrandCode").getAsString());
        assertEquals("13900000009", stored.get("cusPhone").getAsString());
        assertEquals("门店", stored.get("source").getAsString());
        assertEquals(1, stored.get("salesId").getAsLong());
        resume(orders);
        // After resume the list reloads with the new order on top.
        waitFor("list again", () -> list(orders).getAdapter().getItemCount() == 3);
        assertEquals("宝马X5", rowText(list(orders), 0, R.id.tv_cus_car_brand));
    }

    @Test
    public void emptyListSaysSoAndReviewListShowsTaggedOrders() throws Exception {
        Activity main = login("13800000008", "123456");
        click(main, R.id.ll_mine_created);
        RecyclerView empty = list(next(main, CarOrderListActivity.class));
        // User 8 has no orders, so the list shows a toast and has no items at all, not even the
        // closing row.
        waitFor("empty list", () -> "暂无相关数据".equals(lastToast()));
        assertEquals(0, empty.getAdapter().getItemCount());
        order("CO1", "SALE_CONTRACT", 1, 1700000000000L);
        order("CO2", "SALE_CONTRACT", 1, 1700000001000L);
        // Only CO1 has a contract waiting on the manager role; CO2 has none.
        contract("CO1", "WAITING").addProperty("oaOperatorRole", "MANAGER");
        main = login("13800000003", "123456");
        click(main, R.id.ll_manager_follow);
        CarOrderListActivity review = next(main, CarOrderListActivity.class);
        RecyclerView list = list(review);
        waitFor("review list", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("单号:CO1", rowText(list, 0, R.id.tv_manger_follow_bargain_code));
        assertEquals("销售合同", rowText(list, 0, R.id.flag_sales_contract));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("CO1", next(review, CarOrderReviewerActivity.class).getIntent().getStringExtra("ORDER_NUMBER"));
    }

    @Test
    public void orderScreenShowsInfoRowsAndButtonForStatus() throws Exception {
        order("CO1", "PURCHASE", 1, 1700000000000L).addProperty("vin", "LBV5S3102PSA00101");
        contract("CO1", "APPROVED");
        CarOrder4SalesActivity detail = openOrder();
        assertEquals("CO1", text(detail, R.id.car_order_order_no));
        assertEquals("上海徐汇店", text(detail, R.id.car_order_shop_name));
        assertEquals("宝马 530Li", text(detail, R.id.car_order_car_model));
        assertEquals("未上传 >", text(detail, R.id.car_order_show_estimate_detail));
        assertEquals("未上传", text(detail, R.id.tv_income_order_status));
        assertEquals("", text(detail, R.id.tv_sale_contract_status));
        assertEquals("未上传", text(detail, R.id.tv_purchase_contract_status));
        assertEquals("未提交", text(detail, R.id.tv_payment_order_status));
        assertEquals("LBV5S3102PSA00101", text(detail, R.id.tv_vin_status));
        assertEquals("未填写", text(detail, R.id.tv_note_status));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_receipt).getVisibility());
        assertEquals("完成采购,进入交车事务", text(detail, R.id.bn_bottom_button));
        assertFalse(detail.findViewById(R.id.bn_bottom_button).isEnabled());
        // Kept in step with screens: tapping rows[i] must open screens[i] with the order number.
        int[] rows = {R.id.ll_income_order, R.id.ll_sale_contract, R.id.ll_purchase_contract, R.id.ll_payment_order,
                R.id.ll_credit, R.id.ll_vin, R.id.ll_other_form, R.id.ll_note};
        Class<?>[] screens = {SalesFrontMoneyActivity.class, SalesCarContractActivity.class, PurchaseContractActivity.class,
                PaymentOrderListActivity.class, CreditCarOrderActivity.class, VinEditActivity.class,
                OtherFormImageActivity.class, RemarkExplainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(detail, rows[i]);
            Intent started = shadowOf(detail).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("CO1", started.getStringExtra("ORDER_NUMBER"));
        }
    }

    @Test
    public void cancelAfterConfirmClosesTheOrder() throws Exception {
        JsonObject order = order("CO1", "INIT", 1, 1700000000000L);
        CarOrder4SalesActivity detail = openOrder();
        assertEquals("取消订单", text(detail, R.id.bn_bottom_button));
        click(detail, R.id.bn_bottom_button);
        assertEquals("您确定要取消工作流订单吗?", text(dialog(), R.id.tv_dialog_msg));
        click(dialog(), R.id.btn_dialog_ok);
        waitFor("closed", detail::isFinishing);
        // The live order row shows the cancel made through the endpoint.
        assertEquals("CANCEL", order.get("status").getAsString());
    }

    @Test
    public void profitRowsOpenBudgetAndSettlement() throws Exception {
        JsonObject order = order("CO1", "SETTLEMENT", 1, 1700000000000L);
        // Amounts are in fen: the budget gives 30000000 - 28000000 = 2000000 fen, shown as 20000.
        order.add("estimate", new Gson().fromJson("{income:30000000,expense:28000000,credit:true,items:[]}", JsonObject.class));
        // The received income is 30000000 fen, 300000 yuan; only the STOP row counts, not the
        // WAITING deposit of 500000 fen.
        money("incomeOrders", "{orderNo:'CO1',type:'全款',status:'STOP',amount:30000000,paymentFee:1000}");
        money("incomeOrders", "{orderNo:'CO1',type:'定金',status:'WAITING',amount:500000,paymentFee:0}");
        // The expense is 27000000 fen plus the income row's 1000 fen fee, i.e. 270000 + 10 =
        // 270010 yuan, and the profit is 300000 - 270010 = 29990.00.
        money("paymentOrders", "{orderNo:'CO1',name:'购车款',status:'STOP',amount:27000000,paymentFee:0,oaStreamStatus:'APPROVED'}");
        CarOrder4SalesActivity detail = openOrder();
        assertEquals("20000", text(detail, R.id.car_order_estimate_profit));
        assertEquals("300000", text(detail, R.id.car_order_income));
        assertEquals("270010", text(detail, R.id.car_order_expense));
        click(detail, R.id.car_order_estimate_layout);
        assertEquals(EarnProfitActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail, R.id.car_order_profit_layout);
        CarOrderProfitActivity profit = next(detail, CarOrderProfitActivity.class);
        waitFor("profit", () -> "29990.00".equals(text(profit, R.id.tv_profit)));
        assertEquals("300000.00", text(profit, R.id.tv_income_clear));
        assertEquals("270010.00", text(profit, R.id.tv_expense));
        assertEquals("贷款", text(profit, R.id.tv_clear_mode));
        // The profit screen lists two entries.
        assertEquals(2, ((ListView) profit.findViewById(R.id.list_view_profit)).getAdapter().getCount());
    }

    @Test
    public void budgetTypedInYuanIsStoredInFenAndShown() throws Exception {
        JsonObject order = order("CO1", "INIT", 1, 1700000000000L);
        CarOrder4SalesActivity detail = openOrder();
        click(detail, R.id.car_order_estimate_layout);
        EditCarOrderEstimateActivity budget = next(detail, EditCarOrderEstimateActivity.class);
        // Typing starts only once the loading dialog has closed.
        waitFor("estimate loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        type(budget, R.id.edit_sales_total_money, "300000");
        type(budget, R.id.edit_output_expect_buy_cars_money, "250000");
        // Income 300000; expense 250000 + 1000.5 = 251000.50; profit 48999.50.
        type(budget, R.id.edit_output_expect_transport_money, "1000.5");
        assertEquals("300000.00", text(budget, R.id.tv_income_expect_money));
        assertEquals("251000.50", text(budget, R.id.tv_output_expect_money));
        assertEquals("48999.50", text(budget, R.id.tv_profit_budget_money));
        click(budget, R.id.btn_profit_budget);
        // The first save is made without a settlement mode and stays open; after the loans mode is
        // chosen the save goes through.
        assertFalse(budget.isFinishing());
        click(budget, R.id.result_button_loans);
        click(budget, R.id.btn_profit_budget);
        waitFor("saved", budget::isFinishing);
        JsonObject estimate = order.getAsJsonObject("estimate");
        // Stored in fen: 300000 yuan is 30000000 and 251000.50 yuan is 25100050; credit is true
        // for the loans mode.
        assertEquals(30000000, estimate.get("income").getAsLong());
        assertEquals(25100050, estimate.get("expense").getAsLong());
        assertTrue(estimate.get("credit").getAsBoolean());
        assertEquals(11, estimate.getAsJsonArray("items").size());
        resume(detail);
        // The order screen shows the new profit without trailing zeros.
        waitFor("new figures", () -> "48999.5".equals(text(detail, R.id.car_order_estimate_profit)));
        assertEquals("300000", text(detail, R.id.car_order_estimate_income));
    }

    @Test
    public void noteSavesWhenFilledAndIsReadOnlyWhenFinished() throws Exception {
        JsonObject order = order("CO1", "INIT", 1, 1700000000000L);
        CarOrder4SalesActivity detail = openOrder();
        click(detail, R.id.ll_note);
        RemarkExplainActivity note = next(detail, RemarkExplainActivity.class);
        type(note, R.id.edit_remark_explain_note, "   ");
        click(note, R.id.btn_save_note);
        // A note of only spaces is not saved, checked after a second has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(order.has("note"));
        type(note, R.id.edit_remark_explain_note, "客户要求月底交车");
        // The save button's background turns white once real text is typed.
        assertEquals(Color.WHITE, ((GradientDrawable) note.findViewById(R.id.btn_save_note).getBackground().getCurrent()).getColor().getDefaultColor());
        click(note, R.id.btn_save_note);
        waitFor("saved", note::isFinishing);
        assertEquals("客户要求月底交车", order.get("note").getAsString());
        resume(detail);
        waitFor("note shown", () -> "已填写".equals(text(detail, R.id.tv_note_status)));
        // The status is changed straight in the row; the next resume reloads the order as
        // finished.
        order.addProperty("status", "FINISH");
        resume(detail);
        // The purchase contract row turning visible is taken as the sign that the finished order
        // has reloaded.
        waitFor("finished", () -> detail.findViewById(R.id.ll_purchase_contract).getVisibility() == View.VISIBLE);
        click(detail, R.id.ll_note);
        RemarkExplainActivity readOnly = next(detail, RemarkExplainActivity.class);
        assertEquals("客户要求月底交车", text(readOnly, R.id.edit_remark_explain_note));
        assertFalse(readOnly.findViewById(R.id.edit_remark_explain_note).isEnabled());
        assertFalse(readOnly.findViewById(R.id.btn_save_note).isClickable());
    }

    @Test
    public void pickedImagesGoUpAreRegisteredListedAndDeleted() throws Exception {
        order("CO1", "INIT", 1, 1700000000000L);
        CarOrder4SalesActivity detail = openOrder();
        click(detail, R.id.ll_other_form);
        OtherFormImageActivity forms = next(detail, OtherFormImageActivity.class);
        ListView images = forms.findViewById(R.id.list_view_other_form_picture_list);
        java.lang.reflect.Field token = OtherFormImageActivity.class.getDeclaredField("qiniu_token");
        token.setAccessible(true);
        // The upload token field is read by reflection; picking starts only once the list and the
        // token are both there.
        waitFor("list and upload token", () -> images.getAdapter() != null && token.get(forms) != null);
        click(forms, R.id.bn_add_other_form_image);
        ShadowActivity.IntentForResult picker = shadowOf(forms).getNextStartedActivityForResult();
        // The picker is started for result with request code 188.
        assertEquals(188, picker.requestCode);
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        File first = png("first.png", 0xff0000);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : new File[]{first, png("second.png", 0x00ff00), png("skipped.png", 0x0000ff)}) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setMimeType("image/png");
            media.setCompressPath(file.getPath());
            // skipped.png is marked as not compressed, and only the other two are expected to be
            // uploaded.
            media.setCompressed(!file.getName().equals("skipped.png"));
            picked.add(media);
        }
        shadowOf(forms).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The live table of image rows that the server fills as uploads are registered.
        List<JsonObject> rows = server.table("orderImages");
        // each upload reloads the list when registered: the delete below must meet the last reload's list
        waitFor("uploaded", () -> rows.size() == 2 && requestsSettled() && images.getAdapter().getCount() == 2);
        assertEquals(2, rows.size());
        JsonObject row = rows.stream().filter(r -> r.get("name").getAsString().equals("first.png")).findFirst().get();
        assertEquals("FORM", row.get("kind").getAsString());
        // The stored URL is built from the server's base, the order number and the file name.
        assertEquals(server.baseUrl() + "/img/ehcSales/CO1/first.png", row.get("url").getAsString());
        // The bytes served back at that URL equal the picked file.
        assertArrayEquals(Files.readAllBytes(first.toPath()), fetch(row.get("url").getAsString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Deletes the first listed image after a confirm, leaving one row at the server and one in
        // the list.
        images.getChildAt(0).findViewById(R.id.tv_delete_picture).performClick();
        assertEquals("确定要删除图片?", text(dialog(), R.id.tv_dialog_msg));
        click(dialog(), R.id.btn_dialog_ok);
        waitFor("deleted", () -> rows.size() == 1 && images.getAdapter().getCount() == 1);
        resume(detail);
        // One image remains, so the order screen shows the forms as uploaded.
        waitFor("form status", () -> "已上传".equals(text(detail, R.id.tv_other_form_status)));
    }

    @Test
    public void imageViewerPagesRotatesAndDownloads() throws Exception {
        order("CO1", "INIT", 1, 1700000000000L);
        // Two images of the order are seeded directly, with URLs at the server.
        for (String name : new String[]{"a.png", "b.png"}) {
            JsonObject image = new Gson().fromJson("{kind:'FORM',orderNo:'CO1'}", JsonObject.class);
            image.addProperty("id", server.nextId());
            image.addProperty("name", name);
            image.addProperty("url", server.baseUrl() + "/img/seed/" + name);
            server.table("orderImages").add(image);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CarOrder4SalesActivity detail = openOrder();
        click(detail, R.id.ll_other_form);
        OtherFormImageActivity forms = next(detail, OtherFormImageActivity.class);
        ListView images = forms.findViewById(R.id.list_view_other_form_picture_list);
        waitFor("list", () -> images.getAdapter() != null && images.getAdapter().getCount() == 2);
        images.performItemClick(null, 1, 1);
        // The viewer is built from the started Intent with a controller so it can later be
        // recreated and destroyed.
        ActivityController<ImageShowActivity> shown = Robolectric.buildActivity(ImageShowActivity.class,
                nextIntent(forms, ImageShowActivity.class)).setup();
        ImageShowActivity viewer = shown.get();
        ViewPager pager = viewer.findViewById(R.id.vp_guide);
        assertEquals("2/2", text(viewer, R.id.tv_indicator));
        pager.setCurrentItem(0);
        assertEquals("1/2", text(viewer, R.id.tv_indicator));
        View page = viewer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getString("url").endsWith("a.png")).findFirst().get().getView();
        assertEquals(View.GONE, viewer.findViewById(R.id.ll_rotate).getVisibility());
        page.performClick();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ll_rotate).getVisibility());
        click(viewer, R.id.ll_rotate_left);
        // Left turns by -90 and each right by +90: -90 + 90 + 90 = 90.
        assertEquals(-90f, page.getRotation(), 0f);
        click(viewer, R.id.ll_rotate_right);
        click(viewer, R.id.ll_rotate_right);
        assertEquals(90f, page.getRotation(), 0f);
        // Resetting makes request 0 the download started next.
        ShadowDownloadManager.reset();
        click(viewer, R.id.ll_image_show_download);
        assertEquals("开始下载图片", lastToast());
        DownloadManager downloads = (DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download is of the current page's image, a.png.
        assertEquals(server.baseUrl() + "/img/seed/a.png", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        viewer.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载完成, 可在相册中查看", lastToast());
        // a second download: its completion is told once, and no receiver outlives the viewer
        click(viewer, R.id.ll_image_show_download);
        int toasts = ShadowToast.shownToastCount();
        viewer.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // turned: the pages shown are the ones that rotate and take taps
        viewer = shown.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        View turned = viewer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getString("url").endsWith("a.png")).findFirst().get().getView();
        turned.performClick();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ll_rotate).getVisibility());
        click(viewer, R.id.ll_rotate_left);
        assertEquals(-90f, turned.getRotation(), 0f);
        shown.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
    }

    /** No request of the app in flight, none started by the answers the main looper had yet to handle. */
    private static boolean requestsSettled() {
        // Counts are read, the looper idled, then counted again: answers handled during the idle
        // may start new requests, e.g. a list reload, and then the second count is non-zero and
        // false is returned.
        okhttp3.Dispatcher calls = com.alvedex.sales.net.OKHttpUtil.getClient().dispatcher();
        boolean none = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        shadowOf(Looper.getMainLooper()).idle();
        return none && calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** A small real PNG file of one colour, as a picked photo. */
    private File png(String name, int rgb) throws Exception {
        // 40 by 30 pixels, each set to the one colour.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(folder.getRoot(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        // Opens the URL and reads all its bytes with the server's helper.
        try (InputStream in = new URL(url).openStream()) {
            return SalesServer.readAll(in);
        }
    }
}
