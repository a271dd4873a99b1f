/*
 * Checks the monthly figures screen against orders placed directly into the server's tables. The
 * fixture gives salesperson 1 three March orders, A, B and the INIT order C, and gives user 7 a
 * fourth order, D. Order A finishes in April with income and payment rows. The tests open the
 * screen per role through login and the main menu, wait for the expected row count and read cell
 * texts after a forced layout. Tapping a month's count opens the order list for that month and
 * kind.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.activity.bi.SalesMonthBiActivity;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.base.BaseActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;

/** Monthly order figures (one row a month, per role) and their drill-down into the order list. */
public class MonthBiTest extends AppTestBase {

    /** Salesperson 张伟 (id 1): A created in March and finished in April with 20000 yuan gain, B new in March, C still INIT. */
    @Before
    public void orders() throws Exception {
        // A is created in March and finished in April, so it counts as new in March and finished
        // in April.
        JsonObject a = order("COA", "FINISH", 1, "2024-03-10");
        a.addProperty("stopTime", time("2024-04-05"));
        // Amounts are whole units of what the screens show: 30000000 appears as the 30.00万 income
        // in the manager's April row.
        money("incomeOrders", a, 30000000);
        money("paymentOrders", a, 28000000);
        order("COB", "PURCHASE", 1, "2024-03-20");
        order("COC", "INIT", 1, "2024-03-21");
        // D belongs to user 7, so the salesperson sees 2 new orders in March (A and B) while the
        // manager sees 3 (A, B and D). C, still INIT, is counted in neither.
        order("COD", "SALE_CONTRACT", 7, "2024-03-22");
    }

    @Test
    public void salesMonthlyFigures() throws Exception {
        // Three items means two months plus the footer. April comes first, so months run newest
        // first.
        RecyclerView rows = rows(open("13800000001", R.id.ll_sales_month_bi), 3);
        assertEquals("2024-04 0单 1单 2000.00", texts(item(rows, 0), R.id.tv_year_month, R.id.tv_new_order_count,
                R.id.tv_finish_order_count, R.id.tv_commission));
        assertEquals("2024-03 2单 0单 0.00", texts(item(rows, 1), R.id.tv_year_month, R.id.tv_new_order_count,
                R.id.tv_finish_order_count, R.id.tv_commission));
    }

    @Test
    public void managerMonthlyFiguresCoverAllSales() throws Exception {
        RecyclerView rows = rows(open("13800000003", R.id.ll_manager_month_bi), 3);
        assertEquals("2024-04 0单 1单 30.00万 2.00万", texts(item(rows, 0), R.id.tv_year_month, R.id.tv_new_order_count,
                R.id.tv_finish_order_count, R.id.tv_income, R.id.tv_expense));
        assertEquals("2024-03 3单", texts(item(rows, 1), R.id.tv_year_month, R.id.tv_new_order_count));
    }

    @Test
    public void noMonthsWithoutOrders() throws Exception {
        server.table("orders").clear();
        // 13800000004 has the manager monthly entry. With the orders table cleared, that screen
        // shows the no-data toast and an empty list.
        SalesMonthBiActivity bi = open("13800000004", R.id.ll_manager_month_bi);
        waitFor("no months", () -> "暂无相关数据".equals(lastToast()));
        assertEquals(0, ((RecyclerView) bi.findViewById(R.id.rv_month_bi)).getAdapter().getItemCount());
    }

    @Test
    public void monthsDrillDownToTheirOrders() throws Exception {
        SalesMonthBiActivity bi = open("13800000001", R.id.ll_sales_month_bi);
        RecyclerView rows = rows(bi, 3);
        // Row 1 is March, so its new-order count opens that month's two orders. B (the 20th) is
        // listed before A (the 10th), newest first.
        item(rows, 1).findViewById(R.id.ll_new_order_count).performClick();
        CarOrderListActivity created = next(bi, CarOrderListActivity.class);
        assertEquals("2024-03 新增订单", title(created));
        RecyclerView orders = rows(created, 3);
        assertEquals("COB", text(item(orders, 0), R.id.tv_cus_bargain_code));
        assertEquals("COA", text(item(orders, 1), R.id.tv_cus_bargain_code));

        // March has no finished orders, so tapping its finished count opens nothing.
        item(rows, 1).findViewById(R.id.ll_finish_order_count).performClick();
        assertNull(shadowOf(bi).getNextStartedActivity());
        item(rows, 0).findViewById(R.id.ll_finish_order_count).performClick();
        CarOrderListActivity finished = next(bi, CarOrderListActivity.class);
        assertEquals("2024-04 完结订单", title(finished));
        assertEquals("COA", text(item(rows(finished, 2), 0), R.id.tv_cus_bargain_code));
    }

    /**
     * Logs in as the phone and opens the menu entry, returning the monthly screen it starts.
     */
    private SalesMonthBiActivity open(String phone, int menu) throws Exception {
        MainActivity main = login(phone, "123456");
        click(main, menu);
        return next(main, SalesMonthBiActivity.class);
    }

    /** The screen's list once it holds the count of rows (the footer included). */
    private static RecyclerView rows(BaseActivity screen, int count) throws Exception {
        // Picks the month list or the order list by screen type, then polls until the adapter
        // reports exactly the count.
        RecyclerView list = screen.findViewById(screen instanceof SalesMonthBiActivity ? R.id.rv_month_bi : R.id.rv_order_list);
        waitFor("rows", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static View item(ViewGroup list, int index) {
        // Measuring and laying out the root at 1080x1920 makes the RecyclerView create its
        // children. The index is then a child position, which matches the adapter position only
        // while every row fits on screen.
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Joins the texts with single spaces, with no leading space, to match the expected strings.
     */
    private static String texts(View view, int... ids) {
        StringBuilder all = new StringBuilder();
        for (int id : ids) {
            all.append(all.length() > 0 ? " " : "").append(text(view, id));
        }
        return all.toString();
    }

    /** The title: the last text of the screen's title bar (after its back button). */
    private static String title(BaseActivity screen) {
        ViewGroup bar = screen.getTitleActionBar();
        // Relies on the title text being the bar's last child.
        return ((TextView) bar.getChildAt(bar.getChildCount() - 1)).getText().toString();
    }

    private JsonObject order(String orderNo, String status, long salesId, String created) throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("status", status);
        // The store fields are fixed for every fixture order; only the number, status, seller and
        // creation day vary.
        order.addProperty("cc", "ehc");
        order.addProperty("shopCode", "SH001");
        order.addProperty("salesId", salesId);
        order.addProperty("cusName", "何先生");
        order.addProperty("carBrandName", "宝马");
        order.addProperty("carModel", "530Li");
        order.addProperty("createTime", time(created));
        server.table("orders").add(order);
        return order;
    }

    private void money(String table, JsonObject order, long amount) {
        JsonObject row = new JsonObject();
        // Each money row gets a fresh id from the server and is tied to the order by its number.
        row.addProperty("id", server.nextId());
        row.add("orderNo", order.get("orderNo"));
        row.addProperty("name", "车款");
        row.addProperty("type", "全款");
        row.addProperty("amount", amount);
        row.addProperty("status", "STOP");
        row.addProperty("oaStreamStatus", "APPROVED");
        server.table(table).add(row);
    }

    /**
     * Parses the day at 10:00 in the JVM's default time zone and returns epoch milliseconds. A bad
     * date throws ParseException.
     */
    private static long time(String day) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 10:00").getTime();
    }
}
