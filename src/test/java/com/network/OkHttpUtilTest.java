/*
 * Tests OkHttpUtil and OkHttpUtils against a local BackendServer that TestSupport starts fresh
 * before each test, after it resets shared state. Requests complete asynchronously, so call passes
 * in a callback that stores the result flag and DTO in fields, then blocks in TestSupport.await
 * until the flag is set. showTab follows that path with a request that needs a session token. Some
 * tests stop the server, or point ECHost.OFFICE_HOST elsewhere, to reach failure paths or a
 * capturing HttpServer.
 */
package com.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ECHost;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.AuthLoginRequest;
import com.base.dto.request.IsShowTabRequest;
import com.base.dto.request.ShopListRequest;
import com.base.dto.request.UserInfoRequest;
import com.base.dto.response.LoginResponse;
import com.base.dto.response.NineBuyResponse;
import com.base.dto.response.UserInfoResponse;
import com.bean.entity.AuthenticationRequest;
import com.fenledor.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.fenledor.TestSupport;
import com.fenledor.utils.UpgradeAppUtils;
import com.net.CacheManager;
import com.net.OkHttpUtils;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Boxed so that null can mean no reply yet; call clears it before each request and waits until
     * the callback sets it.
     */
    private Boolean ok;
    private DtoSerializable dto;

    @Before
    public void setUp() {
        TestSupport.reset();
        server = TestSupport.backend();
    }

    private void call(Consumer<DtoCallback> c) {
        ok = null;
        // The callback stores the DTO before the flag, so once the wait sees ok set, dto already
        // holds this reply.
        c.accept((isSuccess, d) -> { dto = d; ok = isSuccess; });
        TestSupport.await(() -> ok != null);
    }

    private void showTab() {
        call(cb -> OkHttpUtil.isShowTab(ctx, new IsShowTabRequest(), cb));
    }

    @Test
    public void nineBuyPageTwoComesWithItsTotal() {
        ShopListRequest r = new ShopListRequest();
        r.goodsType = "2";
        // BackendServer starts a page at index (pageNum - 1) * pageSize, so page 2 of size 10
        // holds items 10 to 19 of the 25 goods of type 2.
        r.pageNum = 2;
        r.pageSize = 10;
        call(cb -> OkHttpUtil.getNineShopList(ctx, r, cb));
        assertTrue(ok);
        NineBuyResponse s = dto.getSuccessData(NineBuyResponse.class);
        assertEquals(10, s.goodsList.size());
        assertEquals("211", s.goodsList.get(0).id);
        assertEquals(25, s.total);
    }

    @Test
    public void tokenCallsWithoutOrWithBadTokenFailWithTheMessage() {
        showTab();
        assertFalse(ok);
        assertEquals("请先登录", dto.getReturnMsg());
        // The backend never issued this token and finds no session for it, so it refuses the
        // request the same way as a missing token.
        CacheManager.me().setToken("bad");
        showTab();
        assertFalse(ok);
        assertEquals("请先登录", dto.getReturnMsg());
    }

    @Test
    public void sessionTokenIsSentAndLogoutEndsIt() {
        AuthLoginRequest r = new AuthLoginRequest();
        // The backend accepts a login token only as three non-empty dot-separated parts with jv
        // first, and it takes the middle part as the mobile.
        r.loginToken = "jv.13900000000.x";
        call(cb -> OkHttpUtil.authLogin(ctx, r, cb));
        CacheManager.me().setToken(dto.getSuccessData(LoginResponse.class).token);
        call(cb -> OkHttpUtil.getUnserInfo(ctx, new UserInfoRequest(), cb));
        assertTrue(ok);
        assertEquals("10001", dto.getSuccessData(UserInfoResponse.class).custRsp.id);
        CacheManager.me().setMobNo("13900000000");
        // Logout runs without a callback, so the next line repeats showTab until the backend
        // refuses the ended session.
        OkHttpUtils.doHttpGetLogout(ctx);
        TestSupport.await(() -> { showTab(); return !ok; });
        assertEquals("请先登录", dto.getReturnMsg());
    }

    @Test
    public void backendDownOrNonJsonReplyIsAFailure() {
        // With the server stopped the request cannot connect, and this is reported as a failure
        // carrying the network message.
        server.stop();
        showTab();
        assertFalse(ok);
        assertEquals("您的网络好像有问题", dto.getReturnMsg());
        server = TestSupport.backend();
        ECHost.OFFICE_HOST = server.host() + "/img"; // the stand-in answers every img/ path with a PNG
        // A PNG body cannot be parsed as a JSON reply, so this fails with the same network message
        // as the stopped server.
        showTab();
        assertFalse(ok);
        assertEquals("您的网络好像有问题", dto.getReturnMsg());
    }

    @Test
    public void getAndPostReachTheHostAndHandOnTheReply() throws Exception {
        String[] got = new String[2];
        OkHttpUtils.get(ctx, "ip/location", s -> got[0] = s, null);
        // An empty idCardFront decodes to no bytes, so the backend replies with code 1.
        OkHttpUtils.post(ctx, "/api/idCard/ocr", "{\"body\":{\"idCardFront\":\"\"}}", (JSONObject jo) -> got[1] = jo.toString(), null);
        TestSupport.await(() -> got[0] != null && got[1] != null);
        assertEquals("127.0.0.1", new JSONObject(got[0]).getString("ip"));
        assertEquals("1", new JSONObject(got[1]).getJSONObject("body").getString("code"));
    }

    @Test
    public void startupInfoIsKeptAndTheRunnableRunsEvenWhenDown() {
        boolean[] ran = new boolean[1];
        UpgradeAppUtils.requestUpgradeAndAdvertisement(ctx, () -> ran[0] = true);
        TestSupport.await(() -> ran[0]);
        // The backend makes relative URLs in the startup reply absolute against its host before
        // they are stored.
        assertTrue(CacheManager.me().getPrivilegeEntity().url.startsWith(server.host() + "/"));
        assertTrue(CacheManager.me().getHomePageVipH5Url().startsWith(server.host() + "/"));
        // Cleared first, so the final assertion shows that the call made while the server is down
        // stores nothing, even though its runnable still runs.
        CacheManager.me().setPrivilegeEntity(null);
        server.stop();
        ran[0] = false;
        UpgradeAppUtils.requestUpgradeAndAdvertisement(ctx, () -> ran[0] = true);
        TestSupport.await(() -> ran[0]);
        assertNull(CacheManager.me().getPrivilegeEntity());
    }

    @Test
    public void passwordLoginSendsTheCredentialsInTheBodyOnly() throws Exception {
        String[] got = new String[2];
        // A separate server listens on a free port, which the system picks for port 0, and records
        // the request path and body; ECHost.OFFICE_HOST is pointed at it below.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            got[1] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            got[0] = ex.getRequestURI().toString();
            // A length of -1 sends the 200 reply with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        s.start();
        ECHost.OFFICE_HOST = "http://127.0.0.1:" + s.getAddress().getPort();
        OkHttpUtils.doHttpPostLogin(ctx, new Gson().fromJson("{\"username\":\"13900000000\",\"password\":\"secret\"}",
                AuthenticationRequest.class), null, null);
        TestSupport.await(() -> got[0] != null);
        s.stop(0);
        // The path carries no query string, so the credentials travel only in the body.
        assertEquals("/login", got[0]);
        JsonObject body = JsonParser.parseString(got[1]).getAsJsonObject().getAsJsonObject("body");
        assertEquals("13900000000", body.get("mobNo").getAsString());
        // The password is sent encrypted with the mobile number, not as the plain text.
        assertEquals(CommonUtils.encryptPwd("secret", "13900000000"), body.get("userPasswd").getAsString());
    }

    @Test
    public void requestHeaderCarriesTheClocksDateAndTime() throws Exception {
        // Truncated to whole seconds because the header stamp has no milliseconds; for example,
        // 12345678 ms becomes 12345000.
        long before = System.currentTimeMillis() / 1000 * 1000;
        JsonObject header = OkHttpUtils.buildGson().toJsonTree(OkHttpUtils.buildReqHeader()).getAsJsonObject(); // as it is sent
        String stamp = header.get("requestDate").getAsString() + header.get("requestTime").getAsString();
        // The date and time fields are joined and parsed as one yyyyMMddHHmmss stamp in the
        // default time zone.
        long sent = new SimpleDateFormat("yyyyMMddHHmmss").parse(stamp).getTime();
        assertTrue(sent >= before && sent <= System.currentTimeMillis());
    }
}
