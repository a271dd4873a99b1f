package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.activity.order.CarOrderReviewerActivity;
import com.alvedex.sales.activity.order.CreateNewOrderActivity;
import com.alvedex.sales.activity.salescontract.PickCarBrandActivity;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The order lists, creating an order, the order screen and its bottom button. */
public class OrdersTest extends AppTestBase {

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

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_order_list);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void salesListShowsOwnOrdersPagesAndRefreshes() throws Exception {
        for (int i = 1; i <= 12; i++) {
            order("CO" + i, "INIT", 1, 1700000000000L + i * 1000);
        }
        order("CO99", "INIT", 8, 1700000099000L);
        Activity main = login("13800000001", "123456");
        click(main, R.id.ll_mine_created);
        CarOrderListActivity orders = next(main, CarOrderListActivity.class);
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
        pull(orders.findViewById(R.id.sr_order_list));
        waitFor("refresh", () -> list.getAdapter().getItemCount() == 10 && "CO13".equals(rowText(list, 0, R.id.tv_cus_bargain_code)));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarOrder4SalesActivity detail = next(orders, CarOrder4SalesActivity.class);
        assertEquals("CO13", detail.getIntent().getStringExtra("ORDER_NUMBER"));
    }

    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 800; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void createOrderNeedsAllFieldsAndShowsAtTop() throws Exception {
        order("CO1", "INIT", 1, 1700000000000L);
        Activity main = login("13800000001", "123456");
        click(main, R.id.ll_mine_created);
        CarOrderListActivity orders = next(main, CarOrderListActivity.class);
        waitFor("list", () -> list(orders).getAdapter().getItemCount() == 2);
        click(orders, R.id.ll_top_button);
        CreateNewOrderActivity create = next(orders, CreateNewOrderActivity.class);
        click(create, R.id.edit_car_brand);
        PickCarBrandActivity brands = next(create, PickCarBrandActivity.class);
        ListView brandList = brands.findViewById(R.id.quicklocation_list);
        waitFor("brands", () -> brandList.getAdapter() != null && brandList.getAdapter().getCount() == 7);
        brandList.performItemClick(null, 1, 1);
        assertTrue(brands.isFinishing());
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("宝马", text(create, R.id.edit_car_brand));
        type(create, R.id.edit_car_model, "X5");
        type(create, R.id.edit_user_phone, "13900000009");
        type(create, R.id.edit_user_name, "新客户");
        click(create, R.id.btn_create_confirm);
        assertFalse(create.isFinishing());
        click(create, R.id.create_button_shop);
        click(create, R.id.btn_create_confirm);
        waitFor("created", create::isFinishing);
        JsonObject stored = server.table("orders").get(server.table("orders").size() - 1);
        assertEquals("BMW", stored.get("carBrandCode").getAsString());
        assertEquals("13900000009", stored.get("cusPhone").getAsString());
        assertEquals("门店", stored.get("source").getAsString());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
        waitFor("list again", () -> list(orders).getAdapter().getItemCount() == 3);
        assertEquals("X5", ((android.widget.TextView) list(orders).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cus_car_brand)).getText().toString().substring(2));
    }
}
