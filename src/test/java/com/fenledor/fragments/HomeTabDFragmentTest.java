/*
 * Tests tab D of HomeActivity: a logged-out tap opening code login, logged-in rows opening order
 * lists, bank cards and other screens, and the customer-service call with its confirm popup and
 * CALL_PHONE permission. startTabD sets the network type before building the activity, declines
 * the location request, waits for the H5 URLs and sleeps past the double-tap window. It then
 * clicks rb4 and drains all started activities, so each test sees only the starts it causes.
 * Logging in is just storing the token "t" in CacheManager.
 */
package com.fenledor.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.HomeActivity;
import com.fenledor.R;
import com.fenledor.TestSupport;
import com.fenledor.act.FeedbackActivity;
import com.fenledor.act.ReceiveAddressActivity;
import com.fenledor.act.SettingActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.fenledor.utils.H5RequestUtils;
import com.net.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabDFragmentTest {
    /**
     * Public and static so other callers of startTabD can read it. It is stopped when
     * TestSupport.backend() next starts a server.
     */
    public static BackendServer backend;
    private HomeActivity home;

    /** HomeActivity with its H5 URLs, tab D shown; mobile data on or off. */
    public static HomeActivity startTabD(boolean mobileData) throws InterruptedException {
        TestSupport.reset();
        backend = TestSupport.backend();
        // Reports a connected network, typed as mobile or wifi by the argument.
        ConnectivityManager cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                mobileData ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.replyToPermissions(home, false); // the location request made at start
        TestSupport.await(() -> CacheManager.me().getH5UrlResponse() != null);
        Thread.sleep(600); // past ButtonClickUtil's double-tap window (real time)
        home.findViewById(R.id.rb4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    @Before
    public void setUp() throws Exception {
        home = startTabD(false);
    }

    private Intent tap(int id) {
        home.findViewById(id).performClick();
        // Runs work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private void login() {
        CacheManager.me().setToken("t");
    }

    @Test
    public void loggedOutTapStartsCodeLoginOnce() {
        assertEquals("未登录", ((TextView) home.findViewById(R.id.tv_mobile)).getText().toString());
        Intent login = tap(R.id.ll_setting);
        assertEquals(LoginSmsActivity.class.getName(), login.getComponent().getClassName());
        // A second tap right after the first starts nothing, so the login screen opens once.
        assertNull(tap(R.id.ll_tab_one));
        // Built from the very intent the tab started, then checked for its header text and that
        // the back box finishes it.
        LoginSmsActivity sms = Robolectric.buildActivity(LoginSmsActivity.class, login).setup().get();
        assertEquals("验证码登录", ((TextView) sms.findViewById(R.id.vheadertext)).getText().toString());
        sms.findViewById(R.id.vbackbox).performClick();
        assertTrue(sms.isFinishing());
    }

    @Test
    public void rowsOpenOrderListsBankCardsAndScreens() {
        login();
        // Each order row opens the order list URL plus the common params, followed by its own
        // selectType, e.g. ll_tab_five adds "&selectType=YWC"; ll_tab_four adds nothing.
        String params = H5RequestUtils.getH5Params(home), orders = CacheManager.me().getH5UrlResponse().orderListUrl + params;
        int[] rows = {R.id.ll_tab_five, R.id.ll_tab_one, R.id.ll_tab_two, R.id.ll_tab_three, R.id.ll_tab_four};
        String[] types = {"&selectType=YWC", "&selectType=DFH", "&selectType=DSH", "&selectType=SHZ", ""};
        for (int k = 0; k < rows.length; k++) {
            Intent i = tap(rows[k]);
            assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(orders + types[k], i.getStringExtra("data"));
        }
        assertEquals(CacheManager.me().getH5UrlResponse().bankListUrl + params, tap(R.id.ll_bank_card).getStringExtra("data"));
        assertEquals(ReceiveAddressActivity.class.getName(), tap(R.id.ll_address).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tap(R.id.ll_feed_back).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(R.id.ll_setting).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(R.id.iv_setting).getComponent().getClassName());
        // With the H5 URLs cleared, the order and bank rows start nothing.
        CacheManager.me().setH5UrlResponse(null);
        assertNull(tap(R.id.ll_tab_one));
        assertNull(tap(R.id.ll_bank_card));
    }

    private PopupWindow askCall() {
        assertNull(tap(R.id.ll_call_kefu));
        PopupWindow pop = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The window is dimmed to 0.5 alpha while the popup shows; cancel restores it to 1.
        assertEquals(0.5f, home.getWindow().getAttributes().alpha, 0f);
        return pop;
    }

    /** Confirms the call and gives the user's reply to the permission request that it makes. */
    private Intent confirmCallAndReply(boolean grant) {
        askCall().getContentView().findViewById(R.id.tv_tips_confirm).performClick();
        // Confirming asks for CALL_PHONE alone.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        TestSupport.replyToPermissions(home, grant);
        // Null after a denial; after a grant, the ACTION_CALL intent.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void customerServiceDialsOnlyWhenConfirmedAndGranted() {
        login();
        PopupWindow pop = askCall();
        pop.getContentView().findViewById(R.id.tv_tips_cancel).performClick();
        assertFalse(pop.isShowing());
        assertEquals(1f, home.getWindow().getAttributes().alpha, 0f);
        assertNull(confirmCallAndReply(false));
        Intent call = confirmCallAndReply(true);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        // Kept so assertSame can prove that the confirm after the grant made no new permission
        // request.
        ShadowActivity.PermissionsRequest last = shadowOf(home).getLastRequestedPermission();
        pop = askCall(); // granted now: dials at once without asking
        pop.getContentView().findViewById(R.id.tv_tips_confirm).performClick();
        assertFalse(pop.isShowing());
        assertSame(last, shadowOf(home).getLastRequestedPermission());
        assertEquals("tel:4000000000", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
