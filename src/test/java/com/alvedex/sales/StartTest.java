/*
 * Starts the app through startApp and checks that the first activity is the login screen, with its
 * username, password and login controls visible and the expected version label shown.
 */
package com.alvedex.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alvedex.sales.activity.LoginActivity;

import org.junit.Test;

/** The app starts from its manifest on the login screen. */
public class StartTest extends AppTestBase {

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        Activity activity = startApp();
        assertTrue(activity instanceof LoginActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_username).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_password).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_login).getVisibility());
        // The label is compared as an exact string, so this literal must change whenever the text
        // shown on the login screen changes.
        assertEquals("1.0.12", text(activity, R.id.tv_login_version_code));
    }
}
