/*
 * Robolectric tests of one-tap login and of the login gate on tab B. Each test opens the home
 * screen through HomeTabDFragmentTest.startTabD, taps views by id and waits with TestSupport.await
 * for work that finishes later. The phone helper sets the number the emulated TelephonyManager
 * reports, and the one-tap flow turns that number into a login token for the backend, so the
 * chosen number decides whether login succeeds.
 */
package com.fenledor.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.HomeActivity;
import com.fenledor.R;
import com.fenledor.TestSupport;
import com.fenledor.act.SetPswActivity;
import com.fenledor.act.SettingActivity;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.fenledor.fragments.HomeTabDFragmentTest;
import com.google.gson.JsonObject;
import com.net.CacheManager;
import com.net.db.DBPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

    /**
     * The number is read back through getLine1Number when the one-tap flow builds its token, so it
     * must be set before the login view is tapped.
     */
    private static void phone(HomeActivity home, String number) {
        shadowOf(home.getSystemService(TelephonyManager.class)).setLine1Number(number);
    }

    @Test
    public void oneTapLoginMakesSessionAndReturnsHome() throws Exception {
        HomeActivity home = HomeTabDFragmentTest.startTabD(true);
        phone(home, "13812345678");
        // Before login, an order under the same mobile is added to the backend's data, so the
        // signed-in user has an order to show.
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "N1");
        order.addProperty("mobile", "13812345678");
        HomeTabDFragmentTest.backend.data.getAsJsonArray("orders").add(order);
        home.findViewById(R.id.rb3).performClick(); // tab C, re-checked after the login
        home.findViewById(R.id.rb4).performClick();
        // Started only so the test can check below that finishing the login closes an activity
        // opened above home while home itself stays open.
        SettingActivity top = Robolectric.buildActivity(SettingActivity.class).setup().get();
        home.findViewById(R.id.ll_address).performClick();
        TextView mobile = home.findViewById(R.id.tv_mobile);
        // The shown number keeps the first three and last four digits, so 13812345678 becomes
        // 138****5678.
        TestSupport.await(() -> "138****5678".equals(mobile.getText().toString()));
        assertNotNull(CacheManager.me().getToken());
        // The session token must be held in memory and also persisted under the key token.
        assertEquals(CacheManager.me().getToken(), DBPreferences.readString(home, "token"));
        assertEquals(SetPswActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(top.isFinishing());
        assertFalse(home.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.await(() -> home.findViewById(R.id.tv_get).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refusedLoginShowsMessageAndClosesLoading() throws Exception {
        HomeActivity home = HomeTabDFragmentTest.startTabD(true);
        // The dot makes the token the backend receives split into four parts (jv, 138, 1 and a
        // random id), but the backend accepts only three.
        phone(home, "138.1"); // a token the backend cannot read
        home.findViewById(R.id.ll_user_info).performClick();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("一键登录失败", ShadowToast.getTextOfLatestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        // Failure must still dismiss the loading dialog and leave the user logged out.
        assertFalse(loading.isShowing());
        assertTrue(CacheManager.me().isNotLogin());
    }

    @Test
    public void tabBWhileLoggedOutStartsLogin() throws Exception {
        HomeActivity home = HomeTabDFragmentTest.startTabD(false);
        for (int k = 0; k < 2; k++) { // first tap adds tab B, the second shows it again
            home.findViewById(R.id.rb1).performClick();
            home.findViewById(R.id.rb2).performClick();
            // Runs the work posted to the main looper, so the started login activity is recorded
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent login = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginSmsActivity.class.getName(), login.getComponent().getClassName());
            assertEquals("验证码登录", login.getStringExtra("title"));
            // Each round must start exactly one login activity.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }
}
