/*
 * Drives the sales app through Robolectric as a user would: typing into the login, register and
 * password screens, tapping the main menu and user centre, and checking what the screens show. It
 * also checks what the test server recorded: users, tokens, SMS codes, applicants and requests.
 * Each test logs in through the real login flow, so it depends on the saved preferences and the
 * server's seeded users and version data. Asynchronous results, such as server replies, dialogs,
 * downloads and list loads, are awaited with waitFor rather than asserted at once.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvedex.sales.activity.LoginActivity;
import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.activity.RegisterActivity;
import com.alvedex.sales.activity.carsource.CarPriceQueryActivity;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.activity.uc.MineActivity;
import com.alvedex.sales.activity.uc.PasswordActivity;
import com.alvedex.sales.service.AutoUpdateService;
import com.alvedex.sales.utiles.MD5;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Logging in and registering, the main menu and app config, the app update, the user centre. */
public class LoginTest extends AppTestBase {

    /**
     * Returns the server's user row whose mobile matches. The server's find gives null when no row
     * matches, as the invalid-phone test relies on.
     */
    private JsonObject user(String mobile) {
        return server.find("users", "mobile", mobile);
    }

    /**
     * Reads a text view from the most recent dialog. Callers wait until that dialog exists,
     * because its view lookup would otherwise fail.
     */
    private static String dialogText(int id) {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void logsInWithTheFormattedPhoneAndAgainOnTheNextStart() throws Exception {
        Activity login = startApp();
        type(login, R.id.et_username, "13800000007");
        // The field groups the 11 digits as 3-4-4 while typing, yet the saved phone below has no
        // spaces, so the spaces are stripped before the value is used.
        assertEquals("138 0000 0007", text(login, R.id.et_username));
        type(login, R.id.et_password, "123456");
        click(login, R.id.bt_login);
        MainActivity main = next(login, MainActivity.class);
        assertTrue(ShadowToast.showedToast("登录成功"));
        // Two toasts follow a login. showedToast finds the success toast anywhere in the history,
        // and lastToast must be the later JPush tag-and-alias reply.
        assertEquals("Set tag and alias success", lastToast());
        assertEquals(server.tokenOf(user("13800000007")), prefs().getLoginToken());
        assertEquals(7, prefs().getEuId());
        assertEquals("SH002", prefs().getShopCode());
        assertEquals("孙磊", prefs().getUserName());
        assertEquals("13800000007", prefs().getUserPhone());
        // This user holds two roles, which is why the menu test expects the union of sales and
        // help-follow entries for this number.
        assertEquals(2, prefs().getRoles().size());
        assertFalse(JPushInterface.isPushStopped(main));
        // Logging in leaves a device entry on the server's user row.
        assertTrue(user("13800000007").has("device"));

        // A fresh start with the saved credentials reaches the main screen without typing
        // anything.
        next(startApp(), MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Activity login = startApp();
        type(login, R.id.et_username, "1380000000");
        type(login, R.id.et_password, "123456");
        // Ten digits are not a full phone number, so the button stays unclickable.
        assertFalse(login.findViewById(R.id.bt_login).isClickable());
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "12345");
        click(login, R.id.bt_login);
        // A 5-character password is refused on the device. The toast is checked without waiting,
        // so it appears synchronously.
        assertEquals("密码长度不能少于6位", lastToast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.bt_login);
        // The server's reply arrives asynchronously, so the test polls for the toast.
        waitFor("message", () -> "手机号或密码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A failed login leaves the user with no server token.
        assertNull(server.tokenOf(user("13800000001")));
    }

    @Test
    public void registersWithTheSmsCodeTheServerSent() throws Exception {
        Activity login = startApp();
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        // Opening the register screen is enough to make the server's smsCodes table non-empty. The
        // test waits for that before typing.
        waitFor("prepareSms", () -> !server.table("smsCodes").isEmpty());
        type(register, R.id.et_register_name, "钱多多");
        type(register, R.id.et_register_phone, "13912345678");
        assertEquals("139 1234 5678", text(register, R.id.et_register_phone));
        click(register, R.id.bn_request_sms_code);
        // While the countdown runs, the request button's label ends with this suffix, which shows
        // that the request was accepted.
        waitFor("countdown", () -> text(register, R.id.bn_request_sms_code).endsWith("（s)"));
        JsonObject sms = server.find("smsCodes", "phone", "13912345678");
        // The code is taken straight from the server's smsCodes row for this phone.
        type(register, R.id.et_register_sms_code, sms.get("code").getAsString());
        click(register, R.id.bn_register_submit);
        // The success dialog appears only after the asynchronous submit, so the test waits for its
        // message view.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg) != null);
        assertTrue(dialogText(R.id.tv_dialog_msg).contains("您的申请已提交成功"));
        JsonObject applicant = server.find("applicants", "mobile", "13912345678");
        assertEquals("钱多多", applicant.get("name").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // Confirming the dialog closes the register screen.
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerRefusesAnInvalidPhone() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        type(register, R.id.et_register_phone, "12345");
        // Five digits leave the SMS button disabled. Clicking it anyway still yields the
        // phone-number toast and stores no SMS code.
        assertFalse(register.findViewById(R.id.bn_request_sms_code).isEnabled());
        click(register, R.id.bn_request_sms_code);
        assertEquals("请输入正确的手机号", lastToast());
        assertNull(server.find("smsCodes", "phone", "12345"));
    }

    @Test
    public void mainMenuShowsEachRolesEntriesAndStoresTheBankAccount() throws Exception {
        // Each case is a phone number and the space-separated menu ids expected to be visible for
        // that user's roles. Every other entry must be hidden.
        String[][] cases = {
                {"13800000001", "ll_mine_created ll_sales_month_bi ll_cus_manager ll_car_search"},
                {"13800000003", "ll_manager_follow ll_manager_month_bi ll_car_search"},
                {"13800000004", "ll_legal_follow ll_manager_month_bi ll_car_search"},
                {"13800000002", "ll_need_help_follow ll_manager_month_bi ll_car_search"},
                {"13800000007", "ll_mine_created ll_sales_month_bi ll_cus_manager ll_need_help_follow ll_league_purchase ll_manager_month_bi ll_car_search"},
                {"13800000005", "ll_car_search"}};
        String[] entries = {"ll_mine_created", "ll_sales_month_bi", "ll_cus_manager", "ll_manager_follow", "ll_legal_follow",
                "ll_need_help_follow", "ll_league_purchase", "ll_manager_month_bi", "ll_car_search"};
        for (String[] c : cases) {
            // Each case starts with the saved password empty, the same state that logout leaves.
            prefs().setUserPassword("");
            MainActivity main = login(c[0], "123456");
            assertEquals(user(c[0]).get("name").getAsString(), text(main, R.id.tv_name));
            for (String entry : entries) {
                // Resolves the view id from its resource name. getIdentifier returns 0 for an
                // unknown name, which would make the lookup below fail.
                int id = main.getResources().getIdentifier(entry, "id", main.getPackageName());
                // The spaces padded on both sides make only whole ids match. For 13800000005 the
                // list " ll_car_search " contains " ll_car_search " and no other entry, so only
                // car search must be visible. The message names the phone and the entry that
                // failed.
                assertEquals(c[0] + " " + entry, (" " + c[1] + " ").contains(" " + entry + " "),
                        main.findViewById(id).getVisibility() == View.VISIBLE);
            }
        }
        // The bank account comes from the app config request, so it is awaited once after all the
        // logins.
        waitFor("app config", () -> prefs().getEhcBankAccount() != null);
        assertEquals("6222020200112233445", prefs().getEhcBankAccount().getNumber());
    }

    @Test
    public void updateDownloadsTheServersFile() throws Exception {
        // A server version of 1013 counts as newer than the installed app, so login brings up the
        // update dialog with a cancel option.
        server.seed.getAsJsonObject("appVer").addProperty("currentVersion", 1013);
        MainActivity main = login("13800000001", "123456");
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        assertEquals("版本更新", dialogText(R.id.tv_dialog_title));
        assertEquals("下次吧", dialogText(R.id.btn_dialog_cancle));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // Robolectric records the service start without running it, so the intent is read back and
        // checked for the download URL.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(AutoUpdateService.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/download/app.apk", started.getStringExtra("KEY_INTENT_URL"));

        // Runs the recorded intent by hand with start id 1. The service posts notification 1234
        // while it works.
        Robolectric.buildService(AutoUpdateService.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(1234));
        // The download fails. The notification is then removed, the failure toast is shown, and no
        // apk is left in Downloads.
        waitFor("download", () -> "下载更新文件失败".equals(lastToast()));
        assertNull(shadowOf(nm).getNotification(1234));
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "update_ehc-Sales.apk");
        assertFalse(apk.exists());

        // Where the package manager reads the file as this app's package with its signer, the installer is started.
        PackageInfo signed = new PackageInfo();
        signed.packageName = main.getPackageName();
        signed.signatures = new Signature[]{new Signature("0a0b")};
        // Gives the installed package and the archive at the apk path the same signature, so the
        // service sees a matching package.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures = signed.signatures;
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), signed);
        // A second start, with start id 2, now finds an archive that passes the check and opens
        // the installer.
        Robolectric.buildService(AutoUpdateService.class, started).create().startCommand(0, 2);
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. Intents that are not
        // VIEW are taken off the queue and skipped.
        waitFor("installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals(Uri.fromFile(apk), install[0].getData());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue("file:// Uris are refused from target 24", main.getApplicationInfo().targetSdkVersion < 24);
    }

    @Test
    public void updateBelowTheLastSupportedVersionIsForced() throws Exception {
        server.seed.getAsJsonObject("appVer").addProperty("currentVersion", 1020);
        // The installed version is below 1013, which is now the last supported version, so the
        // dialog is forced and the cancel button is hidden.
        server.seed.getAsJsonObject("appVer").addProperty("lastSupportVersion", 1013);
        login("13800000001", "123456");
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        assertEquals("强制版本更新", dialogText(R.id.tv_dialog_title));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancle).getVisibility());
    }

    @Test
    public void rejectedTokenReturnsToLoginWhichLogsInAgain() throws Exception {
        MainActivity main = login("13800000001", "123456");
        String old = prefs().getLoginToken();
        // The server drops the token, so the next request from car search is refused. The app then
        // opens login, which signs in again with the saved credentials.
        server.logout(old);
        click(main, R.id.ll_car_search);
        CarPriceQueryActivity query = next(main, CarPriceQueryActivity.class);
        LoginActivity login = next(query, LoginActivity.class);
        next(login, MainActivity.class);
        assertTrue(main.isFinishing());
        // The new login replaces the old token with the one the server now holds for the user.
        assertFalse(old.equals(prefs().getLoginToken()));
        assertEquals(server.tokenOf(user("13800000001")), prefs().getLoginToken());
    }

    @Test
    public void userCentreShowsTheUserAndLogsOut() throws Exception {
        MainActivity main = login("13800000003", "123456");
        click(main, R.id.relative_user);
        MineActivity mine = next(main, MineActivity.class);
        assertEquals("王强", text(mine, R.id.tv_user_name));
        assertEquals("13800000003", text(mine, R.id.tv_user_phone_num));
        // The roles line shows the user's role name as text.
        assertEquals("管理人员", text(mine, R.id.user_roles));
        click(mine, R.id.btn_login_out);
        Activity login = next(mine, LoginActivity.class);
        // Logout clears the server token, the saved password and token, and the roles, and stops
        // JPush. It keeps the phone so the login field can show it formatted.
        assertNull(server.tokenOf(user("13800000003")));
        assertEquals("", prefs().getUserPassword());
        assertEquals("", prefs().getLoginToken());
        assertFalse(prefs().isLogin());
        assertTrue(prefs().getRoles().isEmpty());
        assertTrue(JPushInterface.isPushStopped(mine));
        assertTrue(main.isFinishing());
        assertEquals("138 0000 0003", text(login, R.id.et_username));
    }

    @Test
    public void changesThePassword() throws Exception {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.relative_user);
        MineActivity mine = next(main, MineActivity.class);
        click(mine, R.id.bn_modify_password);
        PasswordActivity password = next(mine, PasswordActivity.class);
        type(password, R.id.et_cur_password, "123456");
        type(password, R.id.et_new_password, "abcdef");
        click(password, R.id.bn_submit);
        waitFor("changed", () -> password.isFinishing());
        assertEquals("修改成功", lastToast());
        // The server stores the lowercase 32-character MD5 of the new password.
        assertEquals(MD5.getMd5_32("abcdef").toLowerCase(), user("13800000001").get("passwordMd5").getAsString());
        assertEquals("abcdef", prefs().getUserPassword());
        // The saved password is the new one, so the next start logs in with it.
        next(startApp(), MainActivity.class);
    }

    @Test
    public void passwordChangeNeedsBothFieldsAndTheRightCurrentPassword() throws Exception {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.relative_user);
        MineActivity mine = next(main, MineActivity.class);
        click(mine, R.id.bn_modify_password);
        PasswordActivity password = next(mine, PasswordActivity.class);
        // Submit is disabled while both fields are empty. Clicks are still checked in order: the
        // current password first, then the new one.
        assertFalse(password.findViewById(R.id.bn_submit).isEnabled());
        click(password, R.id.bn_submit);
        assertEquals("请输入原密码", lastToast());
        type(password, R.id.et_cur_password, "111111");
        click(password, R.id.bn_submit);
        assertEquals("请输入新密码", lastToast());
        type(password, R.id.et_new_password, "abcdef");
        click(password, R.id.bn_submit);
        // A wrong current password is refused by the server, so the screen stays open and the
        // saved password is unchanged.
        waitFor("refusal", () -> "原密码错误".equals(lastToast()));
        assertFalse(password.isFinishing());
        assertEquals("123456", prefs().getUserPassword());
    }

    @Test
    public void threeQuickTapsOnTheNameToggleDemoOrders() throws Exception {
        // Creates a non-demo order before login, so a real order exists to return once demo mode
        // is switched off.
        String real = order("false");
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.relative_user);
        MineActivity mine = next(main, MineActivity.class);
        // The three clicks happen with no clock advance between them, so they count as quick taps.
        for (int i = 0; i < 3; i++) {
            click(mine, R.id.tv_user_name);
        }
        assertEquals("已开启演示订单", lastToast());
        assertTrue(prefs().isDemoShop());
        click(main, R.id.ll_mine_created);
        CarOrderListActivity orders = next(main, CarOrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order_list);
        // With demo mode on, the list request carries demo=true and finds nothing until a demo
        // order exists.
        waitFor("no real orders", () -> "暂无相关数据".equals(lastToast()) && list.getAdapter().getItemCount() == 0);
        assertEquals("true", server.lastRequest.param("demo"));
        String demo = order("true");
        pull(orders.findViewById(R.id.sr_order_list));
        waitFor("the demo order", () -> list.getAdapter().getItemCount() == 2 && demo.equals(orderNo(list)));

        // Four seconds pass on the main looper, so the next three taps form a new series rather
        // than continuing the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < 3; i++) {
            click(mine, R.id.tv_user_name);
        }
        assertEquals("已关闭演示订单", lastToast());
        pull(orders.findViewById(R.id.sr_order_list));
        waitFor("real orders back", () -> list.getAdapter().getItemCount() == 2 && real.equals(orderNo(list)));
        assertFalse(prefs().isDemoShop());
    }

    /**
     * Reads the order number from the first row. Position 0 must already be laid out, or there is
     * no view holder to read.
     */
    private static String orderNo(RecyclerView list) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cus_bargain_code)).getText().toString();
    }

    /** An order of 张伟's, created as the app does with demo on or off. */
    private String order(String demo) throws Exception {
        // Creates the order as this user through the server's create-order call. The call's result
        // is the order number that the list rows show.
        return call("13800000001", "/order/car/createCarOrder.json", "demo", demo, "source", "公司", "cusName", "何先生",
                "cusPhone", "13900000001", "carBrandName", "宝马", "carModel", "530Li").getAsString();
    }
}
