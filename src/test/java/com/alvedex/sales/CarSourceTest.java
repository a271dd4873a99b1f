/*
 * Drives the car price screens against the per-test server. Each test logs in as a seeded
 * salesperson, opens the price screen from the main screen and checks the lists and the detail
 * against the server's carSources rows. Rows changed in the server tables before open() are what
 * the app loads. The errorReports table is read back to check what the app sent.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvedex.sales.activity.carsource.CarBrandSearchActivity;
import com.alvedex.sales.activity.carsource.CarDetailInfoActivity;
import com.alvedex.sales.activity.carsource.CarPriceQueryActivity;
import com.alvedex.sales.activity.carsource.CarSearchByKeyWordsActivity;
import com.alvedex.sales.activity.carsource.CarSeriesActivity;
import com.alvedex.sales.net.entity.ImageInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Car prices: the browse list, the keyword search, brand and series, the car detail and its error report. */
public class CarSourceTest extends AppTestBase {

    private CarPriceQueryActivity open() throws Exception {
        Activity main = login("13800000001", "123456");
        click(main, R.id.ll_car_search);
        return next(main, CarPriceQueryActivity.class);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers read only rows on screen, after waiting for the adapter count.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }


    @Test
    public void browsePagesAndRefreshes() throws Exception {
        // Adds four copies of the first seeded car with ids 901 to 904; deepCopy leaves the seed
        // row unchanged. With the nine seeded cars that makes 13, so the first page holds 10 and
        // the second page adds 3.
        for (int i = 1; i <= 4; i++) {
            JsonObject car = server.table("carSources").get(0).deepCopy();
            car.addProperty("id", 900 + i);
            car.addProperty("carModel", "M" + i);
            car.remove("description");
            server.table("carSources").add(car);
        }
        CarPriceQueryActivity prices = open();
        RecyclerView list = prices.findViewById(R.id.re_fresh_list_view_car_price);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("宝马530Li 豪华套装", row(list, 0, R.id.tv_car_source_brand));
        assertEquals("颜色:矿石白/摩卡棕", row(list, 0, R.id.tv_car_color));
        assertEquals("2023款 现车 上海", row(list, 0, R.id.tv_car_summary));
        assertEquals("49.99万", row(list, 0, R.id.tv_car_price_wan));
        assertEquals("国六排放，原厂质保，可开增票。提车周期3天。", row(list, 0, R.id.expandable_text));
        // The car type badge is checked through the drawable resource its background was created
        // from.
        assertEquals(R.drawable.img_z_g_c, shadowOf(list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_car_type).getBackground()).getCreatedFromResId());
        // Scrolling far past the end reaches the last row, which makes the list load the next
        // page.
        list.scrollBy(0, 100000);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 13);
        // The server row changes after it was loaded, so only a reload shows the new model. The
        // count falling back to 10 shows that the refresh restarts at page one instead of
        // appending. The expected text shows that the brand cell joins the brand name and
        // carModel.
        server.table("carSources").get(0).addProperty("carModel", "530Li 新款");
        list.scrollToPosition(0);
        pull(prices.findViewById(R.id.ll_re_fresh_list_view_car_price));
        waitFor("refresh", () -> list.getAdapter().getItemCount() == 10 && row(list, 0, R.id.tv_car_source_brand).equals("宝马530Li 新款"));
    }

    /** Lets the time pass on both clocks: the search posts a delayed check that compares System.currentTimeMillis. */
    private static void pass(long millis) throws Exception {
        // Sleeping moves the wall clock that the search compares against; idleFor then runs the
        // looper tasks that fall due in the same span.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void keywordSearchWaitsASecondAndClears() throws Exception {
        CarPriceQueryActivity prices = open();
        click(prices, R.id.ll_search);
        CarSearchByKeyWordsActivity search = next(prices, CarSearchByKeyWordsActivity.class);
        RecyclerView list = search.findViewById(R.id.re_fresh_list_view_car_search);
        type(search, R.id.edit_car_search_key_words, "奔");
        // The second text comes 500 ms after the first. 600 ms later, which is 1100 ms after the
        // first text, the list is still empty: the first text's check loads nothing, and the
        // second text needs its full second.
        pass(500);
        type(search, R.id.edit_car_search_key_words, "奔驰");
        pass(600);
        assertEquals(0, list.getAdapter().getItemCount());
        // At 1100 ms after the second text, the three matching cars arrive.
        pass(500);
        waitFor("results", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("奔驰E300L 时尚型", row(list, 0, R.id.tv_car_source_brand));
        assertEquals("奔驰G500 美规", row(list, 1, R.id.tv_car_source_brand));
        type(search, R.id.edit_car_search_key_words, "特斯拉");
        pass(1000);
        waitFor("none found", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_car_search).getVisibility());
        // Clearing the text empties the list at once, with no wait, and the no-result panel stays
        // shown.
        type(search, R.id.edit_car_search_key_words, "");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_car_search).getVisibility());
    }

    @Test
    public void brandListOpensThatBrandsSources() throws Exception {
        CarPriceQueryActivity prices = open();
        click(prices, R.id.ll_search_by_brand);
        CarBrandSearchActivity brands = next(prices, CarBrandSearchActivity.class);
        ListView list = brands.findViewById(R.id.quicklocation_list);
        // The adapter may still be null while the brands load, so it is checked before the count
        // of six brands.
        waitFor("brands", () -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // getView with no convertView builds a fresh row from the adapter, so rows can be read
        // without the list laying them out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("奥迪", ((TextView) first.findViewById(R.id.tv_item_quicklocation_name)).getText().toString());
        assertEquals("A", ((TextView) first.findViewById(R.id.tv_item_quicklocation_alpha)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_item_car_number)).getText().toString());
        View bmw = list.getAdapter().getView(1, null, list);
        assertEquals("宝马", ((TextView) bmw.findViewById(R.id.tv_item_quicklocation_name)).getText().toString());
        assertEquals("2", ((TextView) bmw.findViewById(R.id.tv_item_car_number)).getText().toString());
        // Clicks the second brand's row at position 1 with id 1, which must start the series
        // screen listing three cars.
        list.performItemClick(bmw, 1, 1);
        CarSeriesActivity series = next(brands, CarSeriesActivity.class);
        RecyclerView cars = series.findViewById(R.id.re_fresh_list_view_car_series);
        waitFor("series", () -> cars.getAdapter().getItemCount() == 3);
        assertEquals("宝马530Li 豪华套装", row(cars, 0, R.id.tv_car_source_brand));
        assertEquals("宝马X5 xDrive40Li", row(cars, 1, R.id.tv_car_source_brand));
    }

    @Test
    public void detailShowsTheCarAndReportsAnError() throws Exception {
        // Drops the description of the second seeded car before the app loads it. The last step
        // opens that car, id 102, and expects an empty description.
        server.table("carSources").get(1).remove("description");
        CarPriceQueryActivity prices = open();
        RecyclerView list = prices.findViewById(R.id.re_fresh_list_view_car_price);
        waitFor("list", () -> list.getAdapter().getItemCount() == 9);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarDetailInfoActivity detail = next(prices, CarDetailInfoActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_car_detail_vin).equals("LBV5S3102PSA00101"));
        assertEquals("宝马530Li 豪华套装", text(detail, R.id.tv_car_detail_brand));
        assertEquals("2023款 现车 上海", text(detail, R.id.tv_car_detail_summary));
        assertEquals("49.99万", text(detail, R.id.tv_face_price));
        assertEquals("43.50万", text(detail, R.id.yv_purchase_price));
        assertEquals("颜色: 矿石白/摩卡棕", text(detail, R.id.tv_car_color));
        assertEquals("国六排放，原厂质保，可开增票。提车周期3天。", text(detail, R.id.expandable_text));
        ListView images = detail.findViewById(R.id.my_list_view_car_images);
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(server.baseUrl() + "/img/seed/car-101-2.png", ((ImageInfo) images.getAdapter().getItem(1)).getUrl());
        click(detail, R.id.ll_error_request);
        assertEquals("确认提交错误报告吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg)).getText().toString());
        // Confirming the dialog sends the report. The toast proves only that the answer came back,
        // so the stored row is then checked for car 101 and a reporter id above 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        waitFor("report", () -> "提交错误报告成功!".equals(lastToast()));
        assertEquals(1, server.table("errorReports").size());
        assertEquals(101, server.table("errorReports").get(0).get("carSourceId").getAsInt());
        assertTrue(server.table("errorReports").get(0).get("reporterId").getAsLong() > 0);
        // The copied intent keeps the first detail's other extras; only the car id is replaced,
        // with the string 102.
        CarDetailInfoActivity other = start(CarDetailInfoActivity.class, new Intent(detail.getIntent()).putExtra("TAG_CAR_SOURCE_ID", "102"));
        waitFor("no description", () -> text(other, R.id.tv_car_detail_vin).equals("LBVTY1104PSB00102"));
        assertEquals("", text(other, R.id.expandable_text));
    }
}
