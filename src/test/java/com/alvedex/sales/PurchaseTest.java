package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

/** The purchase stage: purchase requests, franchise purchase, purchase contract, payments, credit documents, VIN, purchase done. */
public class PurchaseTest extends AppTestBase {

    static final String SALES = "13800000001";
    static final String PURCHASER = "13800000002";
    static final String LEGAL = "13800000004";
    static final String PURCHASER_SALES = "13800000007";
    static final String LEAGUE_SALES = "13800000008";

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
    }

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
        JsonObject order = server.find("orders", "parentOrderNo", leagueNo);
        assertEquals(order.get("orderNo").getAsString(), text(started, R.id.car_order_order_no));
        assertEquals("PURCHASE", order.get("status").getAsString());
        assertEquals(View.VISIBLE, started.findViewById(R.id.ll_purchase_contract).getVisibility());
    }

    @Test
    public void salesUploadsAndSubmitsPurchaseContract() throws Exception {
        String orderNo = purchaseOrder(LEAGUE_SALES);
        CarOrder4SalesActivity hub = salesHub(LEAGUE_SALES);
        click(hub, R.id.ll_purchase_contract);
        PurchaseContractActivity screen = next(hub, PurchaseContractActivity.class);
        assertEquals("采购合同", ((TextView) screen.getTitleActionBar().getChildAt(1)).getText().toString());
        assertFalse(screen.findViewById(R.id.btn_submit_purchase_contract).isEnabled());
        pick(screen, R.id.bn_add_purchase_contract_picture, "a.png");
        JsonObject contract = server.find("contracts", "code", "PURCHASE_NEW_CAR");
        waitFor("image stored", () -> contract.getAsJsonArray("images").size() == 1);
        View image = row(screen.findViewById(R.id.list_view_purchase_contract_picture), 0);
        assertEquals("上传: 周杰", text(image, R.id.tv_creator_name));
        image.findViewById(R.id.tv_delete_picture).performClick();
        confirm("是否确认删除图片?");
        waitFor("image deleted", () -> contract.getAsJsonArray("images").size() == 0);
        pick(screen, R.id.bn_add_purchase_contract_picture, "b.png");
        waitFor("image stored", () -> contract.getAsJsonArray("images").size() == 1);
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

    // ---- helpers ----

    /** A platform or franchise order of the salesperson walked to PURCHASE: created, contract photo, submitted, approved by legal. */
    private String purchaseOrder(String sales) throws Exception {
        String orderNo = call(sales, "/order/car/createCarOrder.json", "source", "公司", "cusName", "何先生",
                "cusPhone", "13900000001", "carBrandName", "宝马", "carModel", "530Li").getAsString();
        JsonObject contract = server.find("contracts", "orderNo", orderNo);
        String id = contract.get("id").getAsString();
        call(sales, "/oa/contract/addContractImage.json", "orderNo", orderNo, "contractId", id, "imageUrl", server.baseUrl() + "/img/x.png");
        call(sales, "/oa/contract/submitContract.json", "orderNo", orderNo, "contractId", id);
        call(LEGAL, "/oa/stream/approveOaStream.json", "streamId", contract.get("oaStreamId").getAsString());
        return orderNo;
    }

    /** The answer's data of an endpoint called over HTTP as the user with the phone. */
    private JsonElement call(String phone, String path, String... params) throws Exception {
        JsonObject user = server.find("users", "mobile", phone);
        String token = server.tokenOf(user);
        if (token == null) {
            server.login(user);
            token = server.tokenOf(user);
        }
        StringBuilder form = new StringBuilder("t=" + token);
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/api" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = new JsonParser().parse(new String(readAll(http), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        return reply.get("data");
    }

    private static byte[] readAll(HttpURLConnection http) throws Exception {
        return com.alvedex.salesserver.SalesServer.readAll(http.getInputStream());
    }

    /** The salesperson's own order list's first order, opened from the main menu. */
    private CarOrder4SalesActivity salesHub(String phone) throws Exception {
        MainActivity main = login(phone, "123456");
        click(main, R.id.ll_mine_created);
        CarOrderListActivity list = next(main, CarOrderListActivity.class);
        row(list.findViewById(R.id.rv_order_list), 0).performClick();
        return hub(list);
    }

    /** The order screen the activity started, once its order has loaded. */
    private static CarOrder4SalesActivity hub(Activity from) throws Exception {
        CarOrder4SalesActivity hub = next(from, CarOrder4SalesActivity.class);
        waitFor("order", () -> hub.findViewById(R.id.car_order_info).getVisibility() == View.VISIBLE);
        return hub;
    }

    /** Comes back to the order screen: it reloads the order on resume. */
    private static CarOrder4SalesActivity resume(CarOrder4SalesActivity hub) throws Exception {
        hub.findViewById(R.id.car_order_info).setVisibility(View.GONE);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hub);
        waitFor("order", () -> hub.findViewById(R.id.car_order_info).getVisibility() == View.VISIBLE);
        return hub;
    }

    /** The list's row at the position, after the list has been laid out. */
    private static View row(View list, int position) throws Exception {
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return child(list, position) != null;
        });
        return child(list, position);
    }

    private static View child(View list, int position) {
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }
        return ((ViewGroup) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Presses the confirm button of the dialog showing the message. */
    private static void confirm(String message) {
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
        waitFor("upload token", () -> field(screen, "qiniu_token") != null);
        click(screen, addButton);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(188, request.requestCode);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
