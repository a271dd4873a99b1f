package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.os.SystemClock;
import android.widget.TextView;

import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.salesserver.SalesServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.time.Duration;
import java.lang.reflect.Method;

/**
 * Starts the backend replacement on a free port for each test, stores its address where the app reads it,
 * and starts screens as Android would: the launcher activity from the manifest, then each next screen from
 * the intent the previous one started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected SalesServer server;

    @Before
    public void startServer() throws Exception {
        server = SalesServer.start(0);
        prefs().setRequestAddress("127.0.0.1", String.valueOf(server.port()), true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static PrefManager prefs() {
        return PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** The launcher activity of the manifest, started as Android starts the app. */
    protected static Activity startApp() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", info);
        main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity to start the next screen and starts that one from its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return start(type, nextIntent(from, type));
    }

    /**
     * Waits for the activity to start the screen and returns the intent it started it with. Robolectric keeps the
     * starts of all screens in one list and hands out the newest: starts of other screens recorded before (such as
     * one for a result the test already answered) are taken off and skipped. When the screen never starts, fails
     * with the newest other start seen ("expected:<type> but was:<other>"), or as a time-out when there was none.
     */
    protected static Intent nextIntent(Activity from, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        Intent[] other = new Intent[1];
        try {
            waitFor(type.getSimpleName(), () -> {
                boolean newest = true;
                for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; newest = false) {
                    if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                        found[0] = intent;
                        return true;
                    }
                    other[0] = newest ? intent : other[0];
                }
                return false;
            });
        } catch (AssertionError timedOut) {
            if (other[0] == null) {
                throw timedOut;
            }
            assertEquals(type.getName(), other[0].getComponent() == null ? other[0].toString() : other[0].getComponent().getClassName());
        }
        return found[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in from the app's start with a seeded user and returns the main screen. */
    protected MainActivity login(String phone, String password) throws Exception {
        Activity login = startApp();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        return next(login, MainActivity.class);
    }

    /**
     * The app keeps its PrefManager and upload manager in statics, which outlive a test's application: each test
     * starts with fresh ones (its own stored login and its own server's address), whichever @Before runs first.
     * Butterknife's click debouncing (a static flag re-set by a post) starts open as in a new process.
     */
    @Before
    public void forgetStatics() throws Exception {
        for (String[] name : new String[][]{{"com.alvedex.sales.utiles.PrefManager", "prefManager"},
                {"com.alvedex.sales.net.qiniuupload.QiNiuUploadManager", "instance"},
                {"com.alvedex.sales.net.qiniuupload.QiNiuUploadManager", "uploadManager"},
                {"butterknife.internal.DebouncingOnClickListener", "enabled"}}) {
            java.lang.reflect.Field field = Class.forName(name[0]).getDeclaredField(name[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? Boolean.TRUE : null);
        }
        // Camera granted as on a device where the user allowed it: the login screen then asks nothing, and
        // next() meets only the screens the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        if (server != null) {
            prefs().setRequestAddress("127.0.0.1", String.valueOf(server.port()), true);
        }
    }

    /**
     * The picker ignores a second open within 800 ms of the last (a static time in its DoubleUtils): each test
     * starts with it unset, as in a new process, so a pick of the test before does not swallow this test's pick.
     */
    @Before
    public void forgetPickerClick() throws Exception {
        java.lang.reflect.Field field = Class.forName("com.luck.picture.lib.tools.DoubleUtils").getDeclaredField("lastClickTime");
        field.setAccessible(true);
        field.setLong(null, 0L);
    }

    /** Pulls the list down; Robolectric runs the spinner's animation but not View.onAnimationEnd, which starts the refresh. */
    protected static void pull(ViewGroup refresh) throws Exception {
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

    /** Calls the replacement over HTTP as the seeded user with the phone (for data a job needs beforehand); returns the answer's data. */
    protected JsonElement call(String phone, String path, String... params) throws Exception {
        JsonObject user = server.find("users", "mobile", phone);
        if (server.tokenOf(user) == null) {
            server.login(user);
        }
        StringBuilder form = new StringBuilder("t=" + server.tokenOf(user));
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/api" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject reply = new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        return reply.get("data");
    }
}
