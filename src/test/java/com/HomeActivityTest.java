/*
 * Robolectric tests driving HomeActivity against a local backend: the starting tab, a login token
 * read from preferences, the double-back exit, the app update dialog and download, and clearing a
 * rejected token. Each test starts from TestSupport.reset, and some edit the backend's data before
 * start to steer what the activity receives. A security manager turns System.exit into an
 * exception, so the exit path can be asserted without ending the test JVM. Asynchronous results
 * are polled with TestSupport.await.
 */
package com;

import static com.fenledor.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.activitys.BaseActivity;
import com.base.dto.request.UserInfoRequest;
import com.dialogs.AppUpdateDialog;
import com.fenledor.R;
import com.fenledor.TestSupport;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Handle to the test backend; tests change its data, such as the version entry, before
     * starting the activity.
     */
    private BackendServer backend;
    /**
     * Set by start and used by tearDown; stays null if a test fails before an activity is built.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        TestSupport.reset();
        backend = TestSupport.backend();
        System.setSecurityManager(new SecurityManager() { // BaseActivity.systemExit ends with System.exit
            @Override
            public void checkPermission(Permission p) {}

            @Override
            public void checkExit(int status) {
                // The status goes into the message, so a test can assert "exit 0".
                throw new SecurityException("exit " + status);
            }
        });
    }

    @After
    public void tearDown() {
        // Removed first so teardown and later tests run without the exit trap.
        System.setSecurityManager(null);
        // Drives the activity through the rest of its lifecycle before the shared state is reset.
        if (controller != null) controller.pause().stop().destroy();
        TestSupport.reset();
    }

    private HomeActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // returned activity is already on screen.
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return controller.get();
    }

    private AppUpdateDialog awaitUpdateDialog() {
        // Polls until the newest dialog is a showing AppUpdateDialog, since the version check
        // answers asynchronously.
        await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AppUpdateDialog) ShadowDialog.getLatestDialog();
    }

    private String post(String path, String body, String token) throws Exception {
        // Talks to the backend directly over HTTP, bypassing the app, to log in or to probe a
        // session.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.host() + "/" + path).openConnection();
        c.setDoOutput(true);
        // No X-AuthToken header is sent when token is null, as for the login call.
        if (token != null) c.setRequestProperty("X-AuthToken", token);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Returns the whole reply body decoded as UTF-8.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private boolean shown(HomeActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing fragment counts as not shown, as does one that is present but not visible.
        return f != null && f.isVisible();
    }

    @Test
    public void startsOnTabAWithFourLabelledTabsWithIcons() {
        HomeActivity a = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Idles the main looper so work posted during start-up has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) a.findViewById(R.id.rb1)).isChecked());
        assertTrue(shown(a, HomeActivity.TAG_HOME_TABA));
        // Start-up is expected to request fine and coarse location together in one request.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        String[] labels = {"首页", "发现", "九块九", "我的"};
        int[] ids = {R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4};
        for (int i = 0; i < 4; i++) {
            RadioButton rb = a.findViewById(ids[i]);
            assertEquals(labels[i], rb.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable, so each tab needs an icon above
            // its label with non-empty bounds.
            assertTrue(rb.getCompoundDrawables()[1].getBounds().width() > 0);
        }
    }

    @Test
    public void searchScreenStartsOnTabB() {
        // The KEY_FROM_SCREEN value "TO_TAB_SEARCH" makes the second tab the starting one.
        HomeActivity a = start(new Intent(app, HomeActivity.class).putExtra(BaseActivity.KEY_FROM_SCREEN, "TO_TAB_SEARCH"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) a.findViewById(R.id.rb2)).isChecked());
        assertTrue(shown(a, HomeActivity.TAG_HOME_TABB));
        assertFalse(shown(a, HomeActivity.TAG_HOME_TABA));
    }

    @Test
    public void storedTokenBringsUserInfoAndDoubleBackLogsOutAndExits() throws Exception {
        // Logs in at the backend directly and keeps data.token, so the activity starts with a
        // session it did not create itself.
        String login = post("login/auth", "{\"appkey\":\"k\",\"loginToken\":\"jv.13900000000.x\"}", null);
        String token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        // Stored under "token", the key the activity reads at start.
        DBPreferences.writeString(app, "token", token);
        HomeActivity a = start(new Intent(app, HomeActivity.class));
        // User info arrives asynchronously; the expected mobile and user id are those the backend
        // returns for this login.
        await(() -> CacheManager.me().getUserInfoResponse() != null);
        assertEquals("13900000000", CacheManager.me().getUserInfoResponse().custRsp.custMobile);
        assertEquals("10001", CacheManager.me().getLoginRespBody().getUserId());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the press-again toast.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(a.getString(R.string.txt_doublekeydown), ShadowToast.getTextOfLatestToast());
        try {
            // A second press inside the window exits with status 0, which the security manager
            // raises as an exception.
            a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        }
        // By the time exit is called the activity is finishing, locally logged out, and the stored
        // token is gone.
        assertTrue(a.isFinishing());
        assertTrue(CacheManager.me().isNotLogin());
        assertNull(DBPreferences.readString(app, "token"));
        await(() -> { // the session has ended at the backend
            try {
                // Polled because the backend logout completes asynchronously; a "401" reply means
                // the old token no longer works.
                return post("cust/info", "{}", token).contains("\"401\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void backAfterTwoSecondsIsANormalBack() throws Exception {
        HomeActivity a = start(new Intent(app, HomeActivity.class));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Thread.sleep(2100); // BaseActivity reads the wall clock
        // More than two seconds after the first press, a press is no longer consumed and nothing
        // finishes.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(a.isFinishing());
    }

    @Test
    public void forcedUpdateCancelClosesEveryScreen() {
        // Marking the backend version as forced makes cancel close the app instead of only the
        // dialog.
        backend.data.getAsJsonObject("version").addProperty("isForceUpdate", "Y");
        HomeActivity a = start(new Intent(app, HomeActivity.class));
        AppUpdateDialog d = awaitUpdateDialog();
        assertEquals("发现新版本", ((TextView) d.findViewById(R.id.tv_update_title)).getText().toString());
        d.findViewById(R.id.btn_update_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void promptUpdateCancelClosesOnlyTheDialog() {
        HomeActivity a = start(new Intent(app, HomeActivity.class));
        AppUpdateDialog d = awaitUpdateDialog();
        d.findViewById(R.id.btn_update_cancel).performClick();
        // Without the forced flag, cancel only dismisses the dialog.
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void sameVersionOpensNoDialog() {
        // The backend reports 1.0.0, which this test treats as the installed version, so no dialog
        // may appear.
        backend.data.getAsJsonObject("version").addProperty("verNum", "1.0.0");
        start(new Intent(app, HomeActivity.class));
        // The H5 url answer is taken as the sign that start-up requests are answered; idling then
        // runs whatever they posted.
        await(() -> CacheManager.me().getH5UrlResponse() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
    }

    @Test
    public void newerVersionIsJudgedAgainstTheInstalledOneBySegments() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10.0";
        // Installed 1.10.0 against 2.0: compared segment by segment, 2 beats 1 in the first
        // segment, so an update is offered although 2.0 has fewer segments.
        backend.data.getAsJsonObject("version").addProperty("verNum", "2.0");
        start(new Intent(app, HomeActivity.class));
        awaitUpdateDialog();
    }

    @Test
    public void updateDownloadsWithProgressAndStartsTheInstall() {
        // Allowing installs makes the download end in an install intent rather than the settings
        // screen.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        HomeActivity a = start(new Intent(app, HomeActivity.class));
        AppUpdateDialog d = awaitUpdateDialog();
        d.findViewById(R.id.btn_update_ok).performClick();
        // A second tap while the download runs only shows the downloading toast.
        d.findViewById(R.id.btn_update_ok).performClick();
        assertEquals("正在下载...", ShadowToast.getTextOfLatestToast());
        List<Intent> started = new ArrayList<>();
        await(() -> {
            // getNextStartedActivity removes each intent it returns, so all are kept in started to
            // avoid losing earlier ones between polls.
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) started.add(i);
            return started.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        });
        Intent install = started.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).findFirst().get();
        assertEquals("application/vnd.android.package-archive", install.getType());
        await(() -> "100%".equals(((TextView) d.findViewById(R.id.tv_update_progress)).getText().toString()));
        // After completion the update flag is cleared and no download notification is left.
        assertFalse(CacheManager.me().isUpdate);
        assertTrue(shadowOf(a.getSystemService(android.app.NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void installWithoutPermissionAsksForIt() {
        // With installs disallowed, confirming the update sends the user to the unknown-sources
        // settings.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        HomeActivity a = start(new Intent(app, HomeActivity.class));
        awaitUpdateDialog().findViewById(R.id.btn_update_ok).performClick();
        await(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            return i != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(i.getAction());
        });
    }

    @Test
    public void deadStoredTokenIsClearedAtStartAndOpensLoginOnce() {
        // A token the backend rejects.
        DBPreferences.writeString(app, "token", "old");
        HomeActivity a = start(new Intent(app, HomeActivity.class));
        await(() -> CacheManager.me().isNotLogin());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(DBPreferences.readString(app, "token"));
        // The first rejection opens the login screen.
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestSupport.replyToPermissions(a, false); // the location request made at start
        boolean[] answered = new boolean[1];
        // A further call that the backend answers with 401 must not open the login screen again,
        // so login opens only once.
        OkHttpUtil.getUnserInfo(a, new UserInfoRequest(), (ok, dto) -> answered[0] = "401".equals(dto.returnCode));
        await(() -> answered[0]);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
