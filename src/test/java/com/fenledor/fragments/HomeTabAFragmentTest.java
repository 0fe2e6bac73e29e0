/*
 * Tests home tab A of HomeActivity against a fresh local BackendServer per test: two banner slots,
 * two goods lists with formatted prices, taps that open WebViewActivity, reloads, and an error
 * toast. setUp clears CacheManager and FileProvider state before starting the server. start()
 * builds the activity, declines the location request, waits for the H5 URL reply and only then
 * resumes and shows the window. startShown() additionally waits for banner two and three rows in
 * each list. Later cases edit backend.data, trigger a reload by EventBus event or drag, and use
 * afterDelay to get past the 3 s delay before checking views.
 */
package com.fenledor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.HomeActivity;
import com.base.dto.response.H5UrlResponse;
import com.event.RefreshHomeEvent;
import com.fenledor.R;
import com.fenledor.TestSupport;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.utils.H5RequestUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.net.CacheManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabAFragmentTest {
    private BackendServer backend;
    private HomeActivity activity;
    private View root;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Must follow reset(): backend() stops any earlier server and repoints ECHost.OFFICE_HOST
        // at the new one.
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // The window is shown only after the replies are in, so they come before the list's row exists.
    private void start() throws InterruptedException {
        // Only created and started, not resumed: the fragment's view exists, but the window is not
        // yet visible.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create().start();
        activity = controller.get();
        TestSupport.replyToPermissions(activity, false); // the location request made at start
        // Kept for the whole test; every view(id) lookup searches under it.
        root = activity.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME_TABA).getView();
        TestSupport.await(() -> CacheManager.me().getH5UrlResponse() != null);
        // Real time for the other replies to come back from network threads; the idle that follows
        // delivers them on the main thread before resume.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume().visible();
    }

    private View view(int id) {
        return root.findViewById(id);
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Counts only rows currently attached to the RecyclerView, so a size of 3 means three rows
     * have been laid out.
     */
    private List<String> texts(int listId, int textId) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = (RecyclerView) view(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private void startShown() throws InterruptedException {
        start();
        TestSupport.await(() -> shown(R.id.iv_banner_two) && texts(R.id.rv_bk_recommend, R.id.tv_price).size() == 3
                && texts(R.id.rv_shop_recommend, R.id.tv_price).size() == 3);
    }

    private Intent click(View v) {
        v.performClick();
        // Returns null when the tap starts nothing. Reading the intent also removes it, so each
        // click sees only the start it caused.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(Intent intent, String url, boolean status) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("data"));
        // The default is the opposite of the expected value, so a missing "status" extra always
        // fails the check.
        assertEquals(status, intent.getBooleanExtra("status", !status));
    }

    // Waits out the 3 s delay; nothing is reloaded before it ends.
    private void afterDelay(int id) throws InterruptedException {
        // Checks both sides of the 3 s delay: at 2900 ms the view must still be shown, then 100 ms
        // more reaches 3000 ms and the reload hides it. The real sleep gives any early reply time
        // to arrive, so a reload before the delay ends would show up as a failed assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.await(() -> !shown(id));
    }

    @Test
    public void showsBannersAndGoodsWithFormattedPrices() throws InterruptedException {
        startShown();
        assertTrue(shown(R.id.iv_banner_one));
        assertEquals(Arrays.asList("不锈钢保温杯", "纯棉毛巾", "蓝牙耳机"), texts(R.id.rv_bk_recommend, R.id.tv_name));
        assertEquals(Arrays.asList("12.00", "12.50", "12.345"), texts(R.id.rv_bk_recommend, R.id.tv_price));
        assertEquals(Arrays.asList("12.50", "39.90", "8.00"), texts(R.id.rv_shop_recommend, R.id.tv_price));
    }

    @Test
    public void bannerTapOpensItsAddressWithParamsOnlyAfterAQuery() throws InterruptedException {
        startShown();
        assertOpens(click(view(R.id.iv_banner_one)),
                backend.host() + "/h5/banner1.html?from=banner" + H5RequestUtils.getH5Params2(activity), false);
        assertOpens(click(view(R.id.iv_banner_two)), backend.host() + "/h5/banner2.html", true);

        // One entry for slot B, without an image: only that slot shows, and a tap does nothing.
        backend.data.add("banners", JsonParser.parseString("[{\"pageType\":\"1\",\"pageSite\":\"B\","
                + "\"bannerImgUrl\":\"\",\"bannerOpenUrl\":\"h5/banner2.html\"}]"));
        // Replacing "banners" with a single slot-B entry and posting this event makes the fragment
        // reload, so slot A loses its entry and hides after the delay.
        EventBus.getDefault().post(new RefreshHomeEvent(1));
        afterDelay(R.id.iv_banner_one);
        assertTrue(shown(R.id.iv_banner_two));
        // Null means no activity started, because the entry has an empty image URL.
        assertNull(click(view(R.id.iv_banner_two)));

        // One entry for slot A with an image but no address: a tap does nothing.
        backend.data.add("banners", JsonParser.parseString("[{\"pageType\":\"1\",\"pageSite\":\"A\","
                + "\"bannerImgUrl\":\"img/banner1.png\"}]"));
        EventBus.getDefault().post(new RefreshHomeEvent(1));
        afterDelay(R.id.iv_banner_two);
        assertTrue(shown(R.id.iv_banner_one));
        assertNull(click(view(R.id.iv_banner_one)));
    }

    @Test
    public void goodsTapOpensProductDetailOnceH5UrlsAreKnown() throws InterruptedException {
        startShown();
        TestSupport.await(() -> CacheManager.me().getH5UrlResponse() != null);
        H5UrlResponse urls = CacheManager.me().getH5UrlResponse();
        RecyclerView hot = (RecyclerView) view(R.id.rv_bk_recommend);
        RecyclerView tj = (RecyclerView) view(R.id.rv_shop_recommend);
        // With the H5 URLs cleared, a row tap must start nothing.
        CacheManager.me().setH5UrlResponse(null);
        assertNull(click(hot.getChildAt(0)));

        CacheManager.me().setH5UrlResponse(urls);
        // Each goods tap opens this detail address with "&goodsId=" and the row's id after the
        // common params. The third hot row is id 103 and the first recommended row is id 102.
        String detail = backend.host() + "/h5/detail.html" + H5RequestUtils.getH5Params(activity);
        assertOpens(click(hot.getChildAt(2)), detail + "&goodsId=103", false);
        assertOpens(click(tj.getChildAt(0)), detail + "&goodsId=102", false);
    }

    @Test
    public void pullDownReloadsAllThreeAndEmptyListsHideTheirSections() throws InterruptedException {
        startShown();
        // Drops the second banner and empties every goods list, so the pull-down reload should
        // hide banner two and both list sections.
        backend.data.getAsJsonArray("banners").remove(1);
        for (int i = 0; i < backend.data.getAsJsonArray("goods").size(); i++) {
            JsonObject g = backend.data.getAsJsonArray("goods").get(i).getAsJsonObject();
            g.add("lists", new JsonArray());
        }
        // Starts near the top (y 10) and drags down 290 px, enough to set off the refresh layout's
        // pull-down.
        TestSupport.drag(view(R.id.refreshlayout), 10, 290);
        afterDelay(R.id.iv_banner_two);
        TestSupport.await(() -> !shown(R.id.ll_bk_recommend) && !shown(R.id.ll_shop_recommend));
        assertTrue(shown(R.id.iv_banner_one));
    }

    @Test
    public void failedReplyShowsItsMessage() throws InterruptedException {
        // A title the stand-in cannot read makes it fail the hot goods call with that error.
        backend.data.getAsJsonArray("goods").get(0).getAsJsonObject().add("goodsTitle", new JsonArray());
        // Plain start(), not startShown(): with the failed call the hot list never fills.
        start();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the exception text exactly, so the message passes unchanged from the
        // failed reply to the user.
        assertEquals("java.lang.IllegalStateException: Array must have size 1, but has size 0",
                ShadowToast.getTextOfLatestToast());
    }
}
