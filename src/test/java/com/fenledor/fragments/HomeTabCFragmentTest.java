/*
 * Tests tab C of HomeActivity, opened by clicking rb3. It covers paging of type-2 goods in pages
 * of 20, pull-down back to page one, load-more turning off, row and buy taps, the rules popup, the
 * get button following login, and a failed reply. start(rows) waits for the fragment, a laid-out
 * row, the expected item count and the H5 URLs. pull() scrolls to the end it needs, drags the
 * refresh layout and advances 3 s of looper time. login() calls the server's /login/auth directly
 * with OkHttp and stores the returned token; tests then post RefreshLoginStatusEvent so the
 * fragment re-checks.
 */
package com.fenledor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.HomeActivity;
import com.base.dto.response.H5UrlResponse;
import com.event.RefreshLoginStatusEvent;
import com.fenledor.R;
import com.fenledor.TestSupport;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.utils.H5RequestUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.net.CacheManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTabCFragmentTest {
    private BackendServer backend;
    private HomeActivity activity;
    private HomeTabCFragment tab;

    @Before
    public void setUp() {
        TestSupport.reset();
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void start(int rows) {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.replyToPermissions(activity, false); // the location request made at start
        activity.findViewById(R.id.rb3).performClick();
        // Two waits in order: the first finds the fragment (tab() sets the field that rv() depends
        // on); the second waits until the full first page and the H5 URLs are in.
        TestSupport.await(() -> tab() != null && rv().getChildCount() > 0);
        TestSupport.await(() -> rv().getAdapter().getItemCount() == rows && CacheManager.me().getH5UrlResponse() != null);
    }

    private HomeTabCFragment tab() {
        // Rescans the fragment list on each call and keeps the last match. Once found, the field
        // stays set for view() and id().
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeTabCFragment) tab = (HomeTabCFragment) f;
        }
        return tab;
    }

    private View view(int id) {
        return tab.getView().findViewById(id);
    }

    private RecyclerView rv() {
        return (RecyclerView) view(R.id.recycleriew);
    }

    private String id(int i) {
        // Reads the fragment's own data list, not the views, so ids can be checked beyond the rows
        // on screen.
        return tab.nineList.get(i).id;
    }

    // Drags the refresh layout (dy > 0 pull down at the top, < 0 pull up at the end), then waits out the 3 s delay.
    private void pull(int dy) {
        // Pull-down refreshes only from the top and load-more triggers only at the end, so the
        // list is scrolled there first. The idle applies the scroll before the drag.
        rv().scrollToPosition(dy > 0 ? 0 : rv().getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Pull-down starts near the top at y 10; pull-up starts lower at y 400 and moves up by
        // |dy|.
        TestSupport.drag(view(R.id.refreshlayout), dy > 0 ? 10 : 400, dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    private Intent click(View v) {
        v.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(Intent intent, String title, String url, boolean status) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("data"));
        assertEquals(status, intent.getBooleanExtra("status", !status));
    }

    private void login(String phone) throws Exception {
        // A blocking call on the test thread. The phone number is put inside loginToken, and the
        // server answers with data.token.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(backend.host() + "/login/auth")
                .post(RequestBody.create("{\"loginToken\":\"jv." + phone + ".x\"}", MediaType.get("application/json")))
                .build()).execute().body().string();
        CacheManager.me().setToken(JsonParser.parseString(reply).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString());
    }

    @Test
    public void pagesThroughTypeTwoGoodsAndPullDownGoesBackToPageOne() throws Exception {
        start(20);
        assertEquals("201", id(0));
        assertEquals("220", id(19));
        View row = rv().getChildAt(0);
        assertEquals("九选一·雨伞", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥9.9", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        pull(-300);
        // 25 = 20 from page one plus 5 from page two; the last id becomes 225.
        TestSupport.await(() -> rv().getAdapter().getItemCount() == 25);
        assertEquals(2, tab.pageNum);
        assertEquals("225", id(24));
        pull(-300); // total 25 >= 20 keeps load-more on
        assertEquals(3, tab.pageNum);
        Thread.sleep(500); // lets the empty page 3 arrive before going back to page 1

        pull(300);
        // Back to exactly 20 items, so a pull-down replaces the list instead of adding to it.
        TestSupport.await(() -> rv().getAdapter().getItemCount() == 20);
        assertEquals(1, tab.pageNum);
        assertEquals("201", id(0));
    }

    @Test
    public void loadMoreTurnsOffBelowPageSize() {
        int n = 0;
        for (JsonElement e : backend.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            // Keeps the first 12 type-2 goods and moves the 13th onward to type 9, since ++n > 12
            // first holds at n = 13. The first page then has 12 rows.
            if (g.has("goodsType") && g.get("goodsType").getAsString().equals("2") && ++n > 12) g.addProperty("goodsType", "9");
        }
        start(12);
        pull(-300);
        // 12 rows is below the page size of 20, so load-more is off, the pull-up requests nothing,
        // and pageNum stays 1.
        assertEquals(1, tab.pageNum);
    }

    @Test
    public void buyAndRowTapsOpenProductDetailOnceH5UrlsAreKnown() {
        start(20);
        H5UrlResponse urls = CacheManager.me().getH5UrlResponse();
        CacheManager.me().setH5UrlResponse(null);
        // While the H5 URLs are unknown, neither the row nor its buy button starts anything.
        assertNull(click(rv().getChildAt(0)));
        assertNull(click(rv().getChildAt(0).findViewById(R.id.tv_buy)));

        CacheManager.me().setH5UrlResponse(urls);
        String detail = backend.host() + "/h5/detail.html" + H5RequestUtils.getH5Params(activity) + "&goodsId=";
        // Row 0 opens goods 201 and the buy button of row 1 opens 202, both with status false.
        assertOpens(click(rv().getChildAt(0)), "详情", detail + "201", false);
        assertOpens(click(rv().getChildAt(1).findViewById(R.id.tv_buy)), "详情", detail + "202", false);
    }

    @Test
    public void ruleOpensPopupWithTheRules() {
        start(20);
        view(R.id.tv_rule).performClick();
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        TextView content = pop.getContentView().findViewById(R.id.tv_rule_content);
        // The rule text arrives from the server after the popup opens, so the test waits for its
        // last sentence.
        TestSupport.await(() -> content.getText().toString().contains("领取后 7 日内发货。"));
        assertTrue(content.getText().toString().startsWith("九选一规则\n每个订单可在九款商品中任选一款领取。"));
        pop.getContentView().findViewById(R.id.tv_close).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void getButtonFollowsLoginAndOpensThePrivilegePage() throws Exception {
        start(20);
        View get = view(R.id.tv_get);
        // Hidden while logged out.
        assertEquals(View.GONE, get.getVisibility());

        login("13900000000");
        EventBus.getDefault().post(new RefreshLoginStatusEvent(1));
        TestSupport.await(() -> get.getVisibility() == View.VISIBLE);
        get.performClick();
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The privilege address carries the order number the server holds for this phone.
        assertOpens(shadowOf(activity).getNextStartedActivity(), "权益领取",
                backend.host() + "/h5/privilege.html?orderNo=A1001", true);

        TestSupport.reset(); // logged out: no re-check, the button keeps its state
        EventBus.getDefault().post(new RefreshLoginStatusEvent(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, get.getVisibility());

        login("13800000000"); // no orders
        EventBus.getDefault().post(new RefreshLoginStatusEvent(1));
        TestSupport.await(() -> get.getVisibility() == View.GONE);
    }

    @Test
    public void failedListReplyShowsItsMessageAndKeepsTheList() {
        start(20);
        // Replacing "goods" with an empty object makes the next list reply fail. The toast must be
        // non-empty and the 20 rows starting at 201 must stay.
        backend.data.add("goods", new JsonObject());
        pull(300);
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertEquals(20, rv().getAdapter().getItemCount());
        assertEquals("201", id(0));
    }
}
