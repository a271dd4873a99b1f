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
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The order lists, creating an order, the order screen and its bottom button. */
public class ZzDbgTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The login screen asks for the camera once; a user who granted it logs in without that prompt. */
    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** An order of the seeded salesperson (id 1 unless given) at the replacement. */
    private JsonObject order(String orderNo, String status, long salesId, long createTime) {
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
        Activity main = login("13800000001", "123456");
        click(main, R.id.ll_mine_created);
        return next(main, CarOrderListActivity.class);
    }

    /** The salesperson's newest order, opened from the list as the user would. */
    private CarOrder4SalesActivity openOrder() throws Exception {
        CarOrderListActivity orders = salesList();
        RecyclerView list = list(orders);
        waitFor("list", () -> list.getAdapter().getItemCount() > 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarOrder4SalesActivity detail = next(orders, CarOrder4SalesActivity.class);
        waitFor("order", () -> detail.findViewById(R.id.car_order_info).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Back on the screen after the one it opened has closed. */
    private static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialog() {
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
        for (int i = 1; i <= 12; i++) {
            order("CO" + i, "INIT", 1, 1700000000000L + i * 1000);
        }
        order("CO99", "INIT", 8, 1700000099000L);
        CarOrderListActivity orders = salesList();
        RecyclerView list = list(orders);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("何先生", rowText(list, 0, R.id.tv_cus_name));
        assertEquals("已创建", rowText(list, 0, R.id.tv_cus_state));
        assertEquals("宝马530Li", rowText(list, 0, R.id.tv_cus_car_brand));
        assertEquals("CO12", rowText(list, 0, R.id.tv_cus_bargain_code));
        list.scrollBy(0, 100000);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 13);
        order("CO13", "INIT", 1, 1700000013000L);
        list.scrollToPosition(0);
        java.lang.reflect.Field lf = com.alvedex.sales.widget.EhcSwipeRefreshLayout.class.getDeclaredField("loadDataListener"); lf.setAccessible(true);
        com.alvedex.sales.widget.EhcLoadDataListener old = (com.alvedex.sales.widget.EhcLoadDataListener) lf.get(orders.findViewById(R.id.sr_order_list));
        lf.set(orders.findViewById(R.id.sr_order_list), (com.alvedex.sales.widget.EhcLoadDataListener) d -> { System.out.println("DBG3 " + d); new Throwable().printStackTrace(System.out); old.loadData(d); });
        pull(orders.findViewById(R.id.sr_order_list));
        waitFor("refresh", () -> list.getAdapter().getItemCount() == 10 && "CO13".equals(rowText(list, 0, R.id.tv_cus_bargain_code)));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarOrder4SalesActivity detail = next(orders, CarOrder4SalesActivity.class);
        assertEquals("CO13", detail.getIntent().getStringExtra("ORDER_NUMBER"));
    }

    /** Pulls the list down as a finger would, then ends the spinner's animation as the next drawn frame would. */
    private static void pull(ViewGroup refresh) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i).getAnimation() != null) {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(refresh.getChildAt(i));
            }
        }
    }

}
