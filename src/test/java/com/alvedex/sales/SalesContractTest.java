/*
 * Drives the sales-contract screens under Robolectric against an in-process test server, checking
 * both what the screens show and what the server's tables hold afterwards. Each test starts with
 * openOrder. It creates a fresh order over HTTP, stores its number in orderNo, and keeps the order
 * screen's controller in hubController so later steps can pause and resume the screen to make it
 * reload. Screens are reached by clicking and then taking the started intent. Picture uploads are
 * answered through pick with generated PNG files, and confirm dialogs are accepted through
 * confirm. contract() and the form-string call read orderNo, so they are valid only after
 * openOrder.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.activity.WebViewActivity;
import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.activity.purchasecars.AuditStatusActivity;
import com.alvedex.sales.activity.salescontract.CityShopListActivity;
import com.alvedex.sales.activity.salescontract.EditSalesContractActivity;
import com.alvedex.sales.activity.salescontract.SalesCarContractActivity;
import com.alvedex.sales.activity.salescontract.SalesCarContractStyleActivity;
import com.alvedex.sales.activity.salescontract.SalesFrontMoneyActivity;
import com.alvedex.sales.activity.salescontract.SendToEmailActivity;
import com.alvedex.sales.widget.ImageShowActivity;
import com.alvedex.salesserver.SalesServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The sales contract stage: deposit vouchers, contract photos and submitting them, the contract form, sample and approval trail. */
public class SalesContractTest extends AppTestBase {

    /**
     * Login phone of the seeded salesperson; the tests act as this user unless a step needs
     * another role.
     */
    static final String SALES = "13800000001";
    /**
     * Login phone of the seeded legal reviewer, used to add a photo the salesperson must not
     * delete and to reject a submitted contract.
     */
    static final String LEGAL = "13800000004";

    /**
     * Order number returned by the create call in openOrder; contract() and every server lookup by
     * order depend on it being set first.
     */
    private String orderNo;
    /**
     * Controller of the order screen built in openOrder, kept so a test can run pause().resume()
     * and make the screen refetch after the server's data was changed behind it.
     */
    private ActivityController<CarOrder4SalesActivity> hubController;

    @Test
    public void depositVouchersAreAddedDeletedAndShown() throws Exception {
        CarOrder4SalesActivity hub = openOrder(SALES);
        // A new order has no deposit voucher, so the income row starts in its not-uploaded state.
        assertEquals("未上传", text(hub, R.id.tv_income_order_status));
        click(hub, R.id.ll_income_order);
        SalesFrontMoneyActivity screen = next(hub, SalesFrontMoneyActivity.class);
        // Two files are picked at once; each ends up as its own voucher row, which is why one row
        // remains in the table after one is deleted.
        pick(screen, R.id.bn_add_income_image, "a.png", "b.png");
        waitFor("two vouchers", () -> count(screen, R.id.list_view_front_money_picture_list) == 2);
        JsonObject first = server.table("incomeOrders").get(0);
        assertEquals("定金", first.get("type").getAsString());
        String url = first.getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString();
        // The pattern accepts either file name, so the test does not depend on which upload became
        // the first row; it must point at this server's port and the order's folder.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:" + server.port() + "/img/ehcSales/" + orderNo + "/[ab]\\.png"));
        // Fetching the URL shows the file reached the server's image store, not just the table.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        View row = row(screen, R.id.list_view_front_money_picture_list, 0);
        // An unconfirmed voucher shows as awaiting finance.
        assertEquals("确认中", text(row, R.id.tv_front_money_status));
        assertEquals("等待财务确认", text(row, R.id.tv_front_money_duty));

        row.findViewById(R.id.tv_front_money_delete_picture).performClick();
        confirm("是否确认删除图片?");
        waitFor("one voucher", () -> count(screen, R.id.list_view_front_money_picture_list) == 1);
        // Deleting from the list removes the server row as well, leaving the other picked file's
        // row.
        assertEquals(1, server.table("incomeOrders").size());

        ListView list = screen.findViewById(R.id.list_view_front_money_picture_list);
        // Tapping the remaining row opens the image viewer with the image list, which now holds
        // one entry.
        list.performItemClick(row(screen, R.id.list_view_front_money_picture_list, 0), 0, 0);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) gallery.getSerializableExtra("TAG_IMAGE_LIST")).size());
    }

    @Test
    public void confirmedVoucherShowsItsAmountAndCannotBeDeleted() throws Exception {
        CarOrder4SalesActivity hub = openOrder(SALES);
        // Finance confirms vouchers outside this app: the stored row as it leaves that step.
        JsonObject confirmed = new JsonParser().parse("{\"id\":1,\"type\":\"定金\",\"status\":\"STOP\",\"amount\":500000,\"paymentFee\":300,"
                + "\"accountantName\":\"刘洋\",\"payDate\":1700000000000,\"images\":[{\"id\":2,\"url\":\"http://x/1.png\"}]}").getAsJsonObject();
        // The row must carry this order's number, or the hub's income lookup would not match it.
        confirmed.addProperty("orderNo", orderNo);
        server.table("incomeOrders").add(confirmed);
        // The hub loaded before the row existed, so it is paused and resumed to fetch again.
        hubController.pause().resume();
        // Amounts are stored in cents: 500000 shows as 5000.00, and the fee of 300 shows as 3.00
        // on the voucher row.
        waitFor("income", () -> text(hub, R.id.tv_income_order_status).equals("到账5000.00"));
        click(hub, R.id.ll_income_order);
        SalesFrontMoneyActivity screen = next(hub, SalesFrontMoneyActivity.class);
        waitFor("voucher", () -> count(screen, R.id.list_view_front_money_picture_list) == 1);
        View row = row(screen, R.id.list_view_front_money_picture_list, 0);
        assertEquals("已确认", text(row, R.id.tv_front_money_status));
        assertEquals("到账:5000.00 手续费: 3.00", text(row, R.id.tv_front_money_duty));
        assertEquals("刘洋", text(row, R.id.tv_front_money_name));
        // A confirmed voucher hides its delete control.
        assertEquals(View.GONE, row.findViewById(R.id.tv_front_money_delete_picture).getVisibility());
    }

    @Test
    public void contractPhotosAreAddedAndSubmitted() throws Exception {
        CarOrder4SalesActivity hub = openOrder(SALES);
        // The hub's contract status before any photo exists.
        assertEquals("未上传", text(hub, R.id.tv_sale_contract_status));
        SalesCarContractActivity screen = openContract(hub);
        assertEquals("未发起审核", text(screen, R.id.car_contract_statues));
        pick(screen, R.id.bn_add_car_contract_picture, "c.png");
        waitFor("photo", () -> count(screen, R.id.list_view_picture_list) == 1);
        JsonObject image = contract().getAsJsonArray("images").get(0).getAsJsonObject();
        // The image records the logged-in salesperson as its uploader; the test of another user's
        // photo depends on this ownership.
        assertEquals("张伟", image.get("creatorName").getAsString());
        // The stored URL nests the contract id under the order folder:
        // /img/ehcSales/<orderNo>/<contractId>/c.png.
        assertTrue(image.get("url").getAsString().endsWith("/img/ehcSales/" + orderNo + "/" + contract().get("id").getAsLong() + "/c.png"));

        click(screen, R.id.btn_submit_car_contract_);
        confirm("确认合同已上传完毕,提交审核吗?");
        // A successful submit closes the contract screen, so the wait ends once it is finishing.
        waitFor("submitted", screen::isFinishing);
        assertEquals("提交审核成功!", lastToast());
        // Submitting moves the contract's approval stream to WAITING and the order itself to the
        // SALE_CONTRACT stage.
        assertEquals("WAITING", contract().get("oaStreamStatus").getAsString());
        assertEquals("SALE_CONTRACT", server.find("orders", "orderNo", orderNo).get("status").getAsString());
        hubController.pause().resume();
        waitFor("hub reloaded", () -> text(hub, R.id.tv_sale_contract_status).equals("审核中"));
    }

    @Test
    public void ownPhotoIsDeletedAndSubmitThenNeedsAPhoto() throws Exception {
        CarOrder4SalesActivity hub = openOrder(SALES);
        long contractId = contract().get("id").getAsLong();
        // The photo is added directly through the server API as the salesperson, so it belongs to
        // the user who deletes it below.
        call(SALES, "/oa/contract/addContractImage.json", "orderNo=" + orderNo + "&contractId=" + contractId + "&imageUrl=http://x/1.png");
        SalesCarContractActivity screen = openContract(hub);
        waitFor("photo", () -> count(screen, R.id.list_view_picture_list) == 1);
        row(screen, R.id.list_view_picture_list, 0).findViewById(R.id.tv_delete_picture).performClick();
        confirm("是否确认删除图片?");
        waitFor("photo deleted", () -> count(screen, R.id.list_view_picture_list) == 0);
        assertEquals(0, contract().getAsJsonArray("images").size());
        // With no photos left, submit is refused with a toast and the stream stays INIT.
        click(screen, R.id.btn_submit_car_contract_);
        assertEquals("请先上传图片", lastToast());
        assertEquals("INIT", contract().get("oaStreamStatus").getAsString());

        // Another user adds a photo; the contract screen is opened again to show it.
        call(LEGAL, "/oa/contract/addContractImage.json", "orderNo=" + orderNo + "&contractId=" + contractId + "&imageUrl=http://x/2.png");
        SalesCarContractActivity again = openContract(hub);
        waitFor("legal's photo", () -> count(again, R.id.list_view_picture_list) == 1);
        View row = row(again, R.id.list_view_picture_list, 0);
        // The row for another user's photo gets no click listener on its delete control.
        assertFalse("no delete for another's photo", row.findViewById(R.id.tv_delete_picture).hasOnClickListeners());
    }

    @Test
    public void contractFormIsSavedPreviewedAndMailed() throws Exception {
        SalesCarContractActivity contract = openContract(openOrder(SALES));
        waitFor("edit shown", () -> contract.findViewById(R.id.tv_edit_sales_contact).getVisibility() == View.VISIBLE);
        click(contract, R.id.tv_edit_sales_contact);
        EditSalesContractActivity form = next(contract, EditSalesContractActivity.class);
        // The form shows the order number once its data has arrived; the customer name and car
        // come from the create call in openOrder.
        waitFor("form", () -> text(form, R.id.tv_order_number).equals(orderNo));
        assertEquals("王小明", text(form, R.id.edit_jia_fang));
        assertEquals("宝马 X3", text(form, R.id.edit_car_brand_and_model));

        type(form, R.id.edit_wai_guan, "珍珠白");
        EditText deposit = form.findViewById(R.id.edit_ding_jin);
        // The text is replaced through the Editable rather than set directly, so the field's own
        // input rules run: of "8千" only the digit is kept.
        deposit.getText().replace(0, deposit.length(), "8千");
        assertEquals("8", text(form, R.id.edit_ding_jin));
        type(form, R.id.edit_ding_jin, "5000");
        // 5000 is echoed beside the field in capital Chinese numerals.
        assertEquals("伍仟元整", text(form, R.id.tv_ding_jin_chinese));
        click(form, R.id.ll_take_car_address);
        CityShopListActivity shops = nextForResult(form, CityShopListActivity.class);
        waitFor("shops", () -> count(shops, R.id.list_view_shop_list) == 4);
        ListView shopList = shops.findViewById(R.id.list_view_shop_list);
        // Picks position 2, the third of four shops; the saved record is later expected to hold
        // that shop's code and a sequence of 2.
        shopList.performItemClick(null, 2, 2);
        // The shop list finishes with a result, which is handed back to the form explicitly
        // because nothing else delivers it here.
        deliverResult(form, shops);
        assertEquals("北京朝阳店", text(form, R.id.tv_take_car_company));

        click(form, R.id.tv_save);
        waitFor("saved", () -> "保存成功!".equals(lastToast()));
        JsonObject info = server.find("contractInfos", "orderNo", orderNo);
        assertEquals("珍珠白", info.get("externalColor").getAsString());
        assertEquals(5000, info.get("deposit").getAsLong());
        assertEquals("BJ001", info.get("shopCode").getAsString());
        assertEquals(2, info.get("sequence").getAsLong());
        // A second save with no edits in between is refused with the unchanged-content toast.
        click(form, R.id.tv_save);
        assertEquals("您未对内容进行过修改", lastToast());

        click(form, R.id.tv_review);
        // Preview hands the WebView a contract URL; fetching that page from the server shows it
        // renders the values just saved.
        Intent preview = nextIntent(form, WebViewActivity.class);
        String page = new String(SalesServer.readAll(new URL(preview.getStringExtra("SALES_CONTRACT_URL")).openStream()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("珍珠白") && page.contains("北京朝阳店"));
        // Also starts the WebView screen with that intent to check that it opens.
        start(WebViewActivity.class, preview);

        click(form, R.id.tv_send_to_email);
        SendToEmailActivity mail = next(form, SendToEmailActivity.class);
        // The mail screen prefills the logged-in user's address and the buyer's name.
        assertEquals("zhangwei@sales.example", text(mail, R.id.tv_email_address));
        assertEquals("王小明", text(mail, R.id.tv_jia_fang_name));
        click(mail, R.id.tv_btn_yes);
        // The result dialog appears asynchronously, so the wait also requires its message view to
        // exist before the message is read.
        waitFor("sent dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg) != null);
        assertEquals("销售合同已发送到您的邮箱,请到邮箱查看!", dialogMessage());
        // The server records the mail request with the address and order number.
        JsonObject sent = server.table("contractEmails").get(0);
        assertEquals("zhangwei@sales.example", sent.get("email").getAsString());
        assertEquals(orderNo, sent.get("orderNo").getAsString());
    }

    @Test
    public void mailNeedsAnAddress() throws Exception {
        // Blanking the salesperson's stored email before login leaves the mail screen no address
        // to send to.
        server.find("users", "mobile", SALES).addProperty("email", "");
        SalesCarContractActivity contract = openContract(openOrder(SALES));
        waitFor("edit shown", () -> contract.findViewById(R.id.tv_edit_sales_contact).getVisibility() == View.VISIBLE);
        click(contract, R.id.tv_edit_sales_contact);
        EditSalesContractActivity form = next(contract, EditSalesContractActivity.class);
        waitFor("form", () -> text(form, R.id.tv_order_number).equals(orderNo));
        click(form, R.id.tv_send_to_email);
        SendToEmailActivity mail = next(form, SendToEmailActivity.class);
        click(mail, R.id.tv_btn_yes);
        assertEquals("订单号或邮箱为空!", lastToast());
        // server.find returns null when no row matches, so no mail row was written.
        assertNull(server.find("contractEmails", "orderNo", orderNo));
    }

    @Test
    public void sampleOpens() throws Exception {
        SalesCarContractActivity contract = openContract(openOrder(SALES));
        // The note row opens the sample screen, whose title is the sample label.
        click(contract, R.id.ll_include_note);
        assertEquals("样例", next(contract, SalesCarContractStyleActivity.class).getTitleText());
    }

    @Test
    public void approvalTrailShowsEachStep() throws Exception {
        CarOrder4SalesActivity hub = openOrder(SALES);
        long contractId = contract().get("id").getAsLong();
        // A photo is needed before the contract can be submitted.
        call(SALES, "/oa/contract/addContractImage.json", "orderNo=" + orderNo + "&contractId=" + contractId + "&imageUrl=http://x/1.png");
        SalesCarContractActivity before = openContract(hub);
        click(before, R.id.ll_sales_contact_follow_statue);
        // Before any submit there is no approval stream, so tapping the trail row starts no
        // screen.
        assertNull("no trail before submitting", shadowOf(before).getNextStartedActivity());

        // Submitting creates a stream; its first action is the legal step that is rejected below.
        call(SALES, "/oa/contract/submitContract.json", "orderNo=" + orderNo + "&contractId=" + contractId);
        JsonObject stream = server.find("streams", "contractId", contractId);
        String actionId = stream.getAsJsonArray("actionList").get(0).getAsJsonObject().get("id").getAsString();
        // The note is URL-encoded because call() splits the form on & and = before decoding each
        // piece.
        call(LEGAL, "/oa/stream/rejectOaStream.json", "streamId=" + stream.get("id").getAsString() + "&oaActionId=" + actionId
                + "&note=" + URLEncoder.encode("身份证号有误", "UTF-8"));
        SalesCarContractActivity screen = openContract(hub);
        // After the rejection, the contract screen shows the failed status, who sent it back and
        // the note.
        assertEquals("审核未通过", text(screen, R.id.car_contract_statues));
        assertEquals("法务打回", text(screen, R.id.car_contract_person));
        assertEquals("备注: 身份证号有误", text(screen, R.id.tv_oa_note));
        click(screen, R.id.ll_sales_contact_follow_statue);
        AuditStatusActivity trail = next(screen, AuditStatusActivity.class);
        // The trail lists one step: the rejecting legal review with the reviewer's name and note.
        waitFor("steps", () -> count(trail, R.id.list_view_stream) == 1);
        View step = row(trail, R.id.list_view_stream, 0);
        assertEquals("法务审核", text(step, R.id.tv_reject_who_stream));
        assertEquals("赵敏", text(step, R.id.reject_name));
        assertEquals("身份证号有误", text(step, R.id.oa_action_note));
    }

    /** Logs in, makes an INIT order for the user over HTTP and opens it from 我创建的 as a user would. */
    private CarOrder4SalesActivity openOrder(String phone) throws Exception {
        MainActivity main = login(phone, "123456");
        // The create call's data is the new order number; the customer and brand names are encoded
        // because call() splits and decodes the form.
        orderNo = call(phone, "/order/car/createCarOrder.json", "cusName=" + URLEncoder.encode("王小明", "UTF-8")
                + "&cusPhone=13900000009&source=SHOP&carBrandName=" + URLEncoder.encode("宝马", "UTF-8") + "&carModel=X3").getAsString();
        click(main, R.id.ll_mine_created);
        CarOrderListActivity list = next(main, CarOrderListActivity.class);
        RecyclerView orders = list.findViewById(R.id.rv_order_list);
        waitFor("order row", () -> orders.getChildCount() > 0);
        // The first row of the created-orders list is taken as the order just made.
        orders.getChildAt(0).performClick();
        Intent intent = nextIntent(list, CarOrder4SalesActivity.class);
        // The hub is built with its own controller rather than through the base helper, so tests
        // can later pause and resume it.
        hubController = Robolectric.buildActivity(CarOrder4SalesActivity.class, intent).setup();
        CarOrder4SalesActivity hub = hubController.get();
        // A non-empty contract status marks the hub as having loaded the order.
        waitFor("order", () -> !text(hub, R.id.tv_sale_contract_status).isEmpty());
        return hub;
    }

    private SalesCarContractActivity openContract(CarOrder4SalesActivity hub) throws Exception {
        click(hub, R.id.ll_sale_contract);
        SalesCarContractActivity screen = next(hub, SalesCarContractActivity.class);
        // The status text is filled once the contract data has loaded.
        waitFor("contract", () -> !text(screen, R.id.car_contract_statues).isEmpty());
        return screen;
    }

    private JsonObject contract() {
        // Returns null when the current order has no contract row.
        return server.find("contracts", "orderNo", orderNo);
    }

    /** Calls the server as the seeded user with a form ("a=b&c=d", values URL-encoded), returning the data of a successful answer. */
    private JsonElement call(String phone, String path, String form) throws Exception {
        // Splitting on both & and = turns "a=b&c=d" into the flat list a, b, c, d that the varargs
        // overload takes; a raw & or = inside a value would split it, hence the encoding.
        String[] params = form.split("[&=]");
        for (int i = 0; i < params.length; i++) {
            // Decoding after splitting lets an encoded & or = inside a value survive as text.
            params[i] = URLDecoder.decode(params[i], "UTF-8");
        }
        return call(phone, path, params);
    }

    /** Clicks the add button and answers the picker (request 188) as Android would, with compressed PNG files written here. */
    private static void pick(Activity screen, int addButton, String... names) throws Exception {
        // Polls the screen's private qiniu_token field by reflection and clicks the add button
        // only once it is set.
        waitFor("upload token", () -> field(screen, "qiniu_token") != null);
        click(screen, addButton);
        // The add button must have started the picker for a result; request code 188 ties the
        // answer to that request.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, request.requestCode);
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each name becomes a real 8×6 PNG in the app's cache dir, so the upload has a file to
            // read.
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
            LocalMedia item = new LocalMedia();
            item.setPath(file.getPath());
            // The compressed path equals the original and is flagged as compressed, matching what
            // the picker reports after compression.
            item.setCompressPath(file.getPath());
            item.setCompressed(true);
            item.setMimeType("image/png");
            media.add(item);
        }
        // The result is packed with the picker library's own intent helper, so the screen's normal
        // result parsing is used.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        // Runs pending main-looper tasks so the screen's result handling starts before the caller
        // waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T nextForResult(Activity from, Class<T> type) throws Exception {
        // A one-element array lets the lambda store the started request, since lambda captures
        // must be effectively final.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(type.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        assertEquals(type.getName(), started[0].intent.getComponent().getClassName());
        return start(type, started[0].intent);
    }

    /** Hands the result the finished screen set back to the screen that started it for that result. */
    private static void deliverResult(Activity to, Activity finished) {
        // Only a finishing screen has a final result code and intent to hand back.
        assertTrue(finished.isFinishing());
        ShadowActivity done = shadowOf(finished);
        // A fresh intent naming the finished screen's class identifies the original request when
        // Robolectric looks up its request code.
        shadowOf(to).receiveResult(new Intent(to, finished.getClass()), done.getResultCode(), done.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static int count(Activity screen, int list) {
        ListView view = screen.findViewById(list);
        // A list with no adapter yet counts as zero rows, so waits can poll before the list is
        // filled.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** A row of the list as its adapter makes it. */
    private static View row(Activity screen, int list, int position) {
        ListView view = screen.findViewById(list);
        // getView with no recycled view builds a fresh row for that position, so rows can be
        // inspected and clicked without laying the list out.
        return view.getAdapter().getView(position, null, view);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        // Reads the most recently shown dialog; it fails with an exception if none has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg)).getText().toString();
    }

    /** Clicks OK on the confirm dialog showing the message. */
    private static void confirm(String message) {
        // Checking the message first makes sure the intended dialog is the one accepted; idling
        // the looper afterwards lets the click's work run.
        assertEquals(message, dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
