package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.activity.salescontract.SalesFrontMoneyActivity;
import com.alvedex.sales.net.qiniuupload.QiNiuUploadManager;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Sales contract stage: deposit vouchers, contract photos and submitting them, the contract form, the approval trail. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalesContractTest extends AppTestBase {

    private String orderNo;

    @Before
    public void setUp() throws Exception {
        // A phone where the app's permission asks were answered before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The upload manager keeps the first test's address in statics; each test has its own server port.
        for (String name : new String[]{"instance", "uploadManager"}) {
            Field field = QiNiuUploadManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void depositVouchers() throws Exception {
        CarOrder4SalesActivity hub = openOrder();
        click(hub, R.id.ll_income_order);
        SalesFrontMoneyActivity screen = next(hub, SalesFrontMoneyActivity.class);
        pick(screen, R.id.bn_add_income_image, "a.png", "b.png");
        waitFor("two vouchers", () -> rows(screen, R.id.list_view_front_money_picture_list) == 2);
        AppScreen.snapshot(screen.getWindow().getDecorView(), "front.png");
        AppScreen.dump(screen.getWindow().getDecorView(), "");
    }

    /** Logs in as the seeded sales user, makes an INIT order for him and opens it from 我创建的. */
    private CarOrder4SalesActivity openOrder() throws Exception {
        MainActivity main = login("13800000001", "123456");
        orderNo = post("/order/car/createCarOrder.json", "{\"cusName\":\"王小明\",\"cusPhone\":\"13900000009\",\"source\":\"SHOP\","
                + "\"carBrandName\":\"宝马\",\"carModel\":\"X3\"}").get("data").getAsString();
        click(main, R.id.ll_mine_created);
        CarOrderListActivity list = next(main, CarOrderListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_order_list);
        waitFor("order row", () -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        CarOrder4SalesActivity hub = next(list, CarOrder4SalesActivity.class);
        waitFor("order", () -> !text(hub, R.id.tv_sale_contract_status).isEmpty());
        return hub;
    }

    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/api" + path + "?t=" + prefs().getLoginToken()).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new com.google.gson.JsonParser().parse(new String(com.alvedex.salesserver.SalesServer.readAll(http.getInputStream()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Clicks the add button and answers the picker (request 188) as it would: compressed PNG files written here. */
    private static void pick(Activity screen, int addButton, String... names) throws Exception {
        click(screen, addButton);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
            LocalMedia item = new LocalMedia();
            item.setPath(file.getPath());
            item.setCompressPath(file.getPath());
            item.setCompressed(true);
            item.setMimeType("image/png");
            media.add(item);
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", media));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(Activity screen, int list) {
        ListView view = screen.findViewById(list);
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** Clicks OK on the confirm dialog that shows. */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
