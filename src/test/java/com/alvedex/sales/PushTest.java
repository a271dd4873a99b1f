/*
 * Drives the app's push handling in Robolectric by sending the broadcasts JPush would send, then
 * checking which screen each one starts, if any. Each test starts logged out, with a fresh order
 * created through the test server in freshPhone. opened wraps that order's number, together with a
 * type, status and role, into a notification-opened broadcast. broadcast delivers it and returns
 * the next started activity, and assertScreen checks the target class and the order and role
 * extras. logout walks the app's own menus so the next login starts from the login screen.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alvedex.sales.activity.LoginActivity;
import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.activity.order.CarOrderReviewerActivity;
import com.alvedex.sales.activity.uc.MineActivity;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.FileUtils;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Push: JPush's broadcasts reach the receiver through the manifest and open the order they are about; the alias is set at login, push stops at logout. */
public class PushTest extends AppTestBase {

    /**
     * Action of a tapped notification; otherBroadcastsOpenNoScreen uses the other JPush actions,
     * which are only logged.
     */
    static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /**
     * Set anew before each test by freshPhone; opened embeds it in every notification, and
     * assertScreen expects it back in the ORDER_NUMBER extra.
     */
    String orderNo;

    /** A phone where the camera was granted and no one is logged in, and an order of the sales user. */
    @Before
    public void freshPhone() throws Exception {
        // Clears the stored login so each test starts logged out, which the LoginActivity check at
        // the start of reviewNotificationsOpenTheReviewerOnceLoggedIn depends on.
        prefs().clearDataForLogout();
        // The order is created as user 13800000001 through the test server, and the reply's data
        // is kept as the order number.
        orderNo = call("13800000001", "/order/car/createCarOrder.json", "source", "到店", "cusName", "何先生",
                "cusPhone", "13900000001", "carBrandName", "宝马", "carModel", "530Li").getAsString();
    }

    @Test
    public void openedNotificationsOpenTheOrderForSalesAndPurchasers() throws Exception {
        // For this login the test expects both the sales notifications and the purchaser
        // notifications to open CarOrder4SalesActivity.
        login("13800000007", "123456");
        Intent sales = opened("OA_CAR_ORDER_REQUEST_4_SALES", "INIT", "SALES");
        assertScreen(CarOrder4SalesActivity.class, EhcUserRole.SALES, sales);
        // Starting the screen with the received intent shows that its extras alone are enough to
        // load the order, once the order number field shows orderNo.
        CarOrder4SalesActivity hub = start(CarOrder4SalesActivity.class, sales);
        waitFor("the order", () -> orderNo.equals(text(hub, R.id.car_order_order_no)));
        // The role extra follows the type rather than the role field: the purchase request sent
        // with role SALES still arrives as PURCHASER.
        assertScreen(CarOrder4SalesActivity.class, EhcUserRole.PURCHASER, opened("OA_CAR_ORDER_REQUEST_4_PURCHASER", "PURCHASE", "PURCHASER"));
        assertScreen(CarOrder4SalesActivity.class, EhcUserRole.PURCHASER, opened("OA_CAR_ORDER_PURCHASE_REQUEST_4_PURCHASER", "PURCHASE", "SALES"));
        // The same type with status CUS_HANDOVER starts nothing, so the status also takes part in
        // choosing the screen.
        assertNull(opened("OA_CAR_ORDER_PURCHASE_REQUEST_4_PURCHASER", "CUS_HANDOVER", "PURCHASER"));
        assertNull(opened("OA_CAR_ORDER_REQUEST_4_LEGAL", "SALE_CONTRACT", "LEGAL"));
        // A type the app does not know falls back to MainActivity instead of starting nothing.
        assertEquals(MainActivity.class.getName(), opened("OA_SOMETHING_NEW", "INIT", "SALES").getComponent().getClassName());
    }

    @Test
    public void reviewNotificationsOpenTheReviewerOnceLoggedIn() throws Exception {
        // Before anyone has logged in, the same notification leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), opened("OA_CAR_ORDER_REQUEST_4_LEGAL", "SALE_CONTRACT", "LEGAL").getComponent().getClassName());
        MainActivity main = login("13800000004", "123456");
        Intent legal = opened("OA_CAR_ORDER_REQUEST_4_LEGAL", "SALE_CONTRACT", "LEGAL");
        assertScreen(CarOrderReviewerActivity.class, EhcUserRole.LEGAL, legal);
        CarOrderReviewerActivity reviewer = start(CarOrderReviewerActivity.class, legal);
        waitFor("the order", () -> orderNo.equals(text(reviewer, R.id.car_order_order_no)));
        // A visible bn_legal_upload shows that the reviewer opened in the legal role at the
        // SALE_CONTRACT step.
        assertEquals(View.VISIBLE, reviewer.findViewById(R.id.v_sale_contract).findViewById(R.id.bn_legal_upload).getVisibility());
        // A manager's notification starts nothing while the legal user is logged in.
        assertNull(opened("OA_CAR_ORDER_REQUEST_4_MANAGER", "SALE_CONTRACT", "MANAGER"));

        // The logout goes through the app's own menus before the manager logs in, so the second
        // login starts from the login screen.
        logout(main);
        login("13800000003", "123456");
        assertScreen(CarOrderReviewerActivity.class, EhcUserRole.MANAGER, opened("OA_CAR_ORDER_REQUEST_4_MANAGER", "PURCHASE", "MANAGER"));
    }

    @Test
    public void otherBroadcastsOpenNoScreen() {
        // One Bundle is reused, so each later broadcast also carries the earlier extras; none of
        // the three actions may start a screen.
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.REGISTRATION_ID", "1a0018970a");
        assertNull(broadcast("cn.jpush.android.intent.REGISTRATION", extras));
        extras.putString("cn.jpush.android.MESSAGE", "订单已更新");
        assertNull(broadcast("cn.jpush.android.intent.MESSAGE_RECEIVED", extras));
        extras.putInt("cn.jpush.android.NOTIFICATION_ID", 7);
        assertNull(broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", extras));
        // The receiver logs each event under the tag JPush; the checks search the whole log text,
        // so the order of the entries does not matter.
        String logs = ShadowLog.getLogsForTag("JPush").toString();
        assertTrue(logs, logs.contains("[JPushReceiver] 接收Registration Id : 1a0018970a"));
        assertTrue(logs, logs.contains("[JPushReceiver] 接收到推送下来的自定义消息: 订单已更新"));
        assertTrue(logs, logs.contains("[JPushReceiver] 接收到推送下来的通知的ID: 7"));
    }

    @Test
    public void aUserWithoutPushIdGetsNoAliasAndTheLoginIsLogged() throws Exception {
        // The user's appPushId is removed on the test server before login; the test then expects
        // the toast for an empty push id and no alias-success toast.
        server.find("users", "mobile", "13800000001").remove("appPushId");
        login("13800000001", "123456");
        assertTrue(ShadowToast.showedToast("推送标识为空"));
        assertFalse(ShadowToast.showedToast("Set tag and alias success"));
        // The day's JPush error file must name the mobile number but must not contain the login
        // token.
        String log = new String(Files.readAllBytes(new File(FileUtils.getTodayJPushErrorFilePath(RuntimeEnvironment.getApplication())).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log, log.contains("13800000001"));
        assertFalse(log, log.contains(prefs().getLoginToken()));
    }

    /** A tapped notification about the order, as JPush delivers it; returns the screen it starts, or null. */
    Intent opened(String type, String status, String role) {
        // JPush passes the custom payload as a JSON string in this extra; type, status and role
        // together choose the screen in these tests.
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.EXTRA", "{\"type\":\"" + type + "\",\"orderNo\":\"" + orderNo + "\",\"carOrderStatus\":\""
                + status + "\",\"role\":\"" + role + "\"}");
        return broadcast(OPENED, extras);
    }

    /** Sends the broadcast to the app as Android does for JPush and returns the screen it starts, or null. */
    static Intent broadcast(String action, Bundle extras) {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the activities started earlier, idling the main looper between reads, so the
        // value returned at the end belongs to this broadcast alone.
        while (shadowOf(app).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The category and the package are both set to the app's package name, so the broadcast
        // reaches the receiver declared in the manifest.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName()).putExtras(extras));
        // Idling lets the receiver run and record any startActivity before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the receiver started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Checks the started screen's class, the order number under ORDER_NUMBER, and the EhcUserRole
     * stored as a serializable under TAG_ROLE.
     */
    void assertScreen(Class<? extends Activity> screen, EhcUserRole role, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(orderNo, intent.getStringExtra("ORDER_NUMBER"));
        assertEquals(role, intent.getSerializableExtra("TAG_ROLE"));
    }

    /**
     * Opens the user screen through relative_user, presses btn_login_out and waits for
     * LoginActivity; ReviewTest reuses this helper to switch users.
     */
    static void logout(MainActivity main) throws Exception {
        click(main, R.id.relative_user);
        MineActivity mine = next(main, MineActivity.class);
        click(mine, R.id.btn_login_out);
        next(mine, LoginActivity.class);
    }
}
