/*
 * Sends the app's JSON requests to its backend and hands each result back through Volley-style
 * listener and error callbacks. Builder methods fill a request bean's header (service code,
 * request id, timestamps), serialize the bean with Gson and build a relative path, which resolve()
 * joins to ECHost.getHost(). GET builders carry the JSON in a "param" query parameter, and their
 * listeners receive the raw body text; body POSTs send the JSON as the body, and their listeners
 * receive a parsed JSONObject. Both kinds hand an OkHttpRequestTask to a shared thread pool, and
 * the outcome comes back through one static Handler. postQucik takes a separate route over
 * HttpURLConnection on its own thread, and the token header for get, post and postQucik comes from
 * the login data cached in CacheManager when each request is built.
 */
package com.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.ECHost;
import com.FenleDorApplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bean.base.BaseReq;
import com.bean.base.ReqHeader;
import com.bean.base.ReqMsgHeader;
import com.bean.entity.AuthenticationRequest;
import com.bean.entity.Feedback;
import com.bean.entity.PrivilegeEntity;
import com.bean.installtimebean.AuthLoginBean;
import com.bean.installtimebean.AuthLoginBody;
import com.bean.installtimebean.AuthLoginReq;
import com.bean.installtimebean.InstallTimeBody;
import com.bean.installtimebean.InstallTimeReq;
import com.bean.request.ABTestConfigureReq;
import com.bean.request.AccountDestroyReq;
import com.bean.request.AddReceiveAddressReq;
import com.bean.request.AnalysisRequest;
import com.bean.request.AppStartUpInfoReq;
import com.bean.request.AuthIdentityRequest;
import com.bean.request.AuthLiveResultRequest;
import com.bean.request.AuthOcrRequest;
import com.bean.request.AuthorizationStatusReq;
import com.bean.request.BandMobileReq;
import com.bean.request.BkShopReq;
import com.bean.request.BuguobaopeiEntryQueryReq;
import com.bean.request.BuguobaopeiEntryStatusReq;
import com.bean.request.BuguobaopeiEntryUpdateReq;
import com.bean.request.ChannelApiH5TransReq;
import com.bean.request.ChannelApiIReq;
import com.bean.request.CheckApplyDocReq;
import com.bean.request.CheckApplyQueryDocReq;
import com.bean.request.CheckSendSMSReq;
import com.bean.request.CheckStatusReq;
import com.bean.request.ConditionSearchProductReqVer2;
import com.bean.request.FeedbackReq;
import com.bean.request.HomeBannerReq;
import com.bean.request.IntegrityReq;
import com.bean.request.KuaiXunReq;
import com.bean.request.LoginGetCodeReq;
import com.bean.request.LoginReq;
import com.bean.request.LogoutReq;
import com.bean.request.ModiflyPhoneCodeReq;
import com.bean.request.OcrAuthRequest;
import com.bean.request.OrderReq;
import com.bean.request.OrderStatChgReq;
import com.bean.request.PasswdResetReq;
import com.bean.request.ProductFuLiTagContentReq;
import com.bean.request.ProductInfoIReq;
import com.bean.request.ProductTagContentReq;
import com.bean.request.PswLoginReq;
import com.bean.request.QueryByAppIDReq;
import com.bean.request.RecommendShopReq;
import com.bean.request.RegistrationReq;
import com.bean.request.ScanRecordsRequest;
import com.bean.request.SelectedProdsReq;
import com.bean.request.SmsVcReq;
import com.bean.request.TrackerUploadReq;
import com.bean.request.User2KeyAuthReq;
import com.bean.request.UserIdRequest;
import com.bean.request.UserInfoIReq;
import com.bean.request.UserInfoReq;
import com.bean.request.UserTicketNumberRequest;
import com.bean.request.UserTicketsRequest;
import com.bean.request.UserTicketsTakeRequest;
import com.bean.request.ValidateCaptchaReq;
import com.bean.request.VerifyCodeLoginReq;
import com.bean.request.reqbody.ABTestConfigureReqBody;
import com.bean.request.reqbody.LoginReqBody;
import com.bean.request.reqbody.LogoutReqBody;
import com.bean.request.reqbody.PasswdResetReqBody;
import com.bean.request.reqbody.RegistrationReqBody;
import com.bean.request.reqbody.ScanRecordsRequestBody;
import com.bean.response.respbody.LoginRespBody;
import com.bean.util.GsonBuilderUtils;
import com.bean.util.NotNull;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.DateUtils;
import com.fenledor.utils.UpgradeAppUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper: all shared state (the Volley queue, the thread pool and the result handler)
 * lives in static fields, so every caller in the app shares them.
 */
public class OkHttpUtils {

    /**
     * Name of the HTTP header that carries the cached login token; buildTokenHeaders fills it for
     * the OkHttp paths and postQucik sets it directly.
     */
    public static final String HEADER_SECURITY_TOKEN = "X-AuthToken";

    /**
     * Lazily created by getRequestQueue and kept for the life of the process; none of the OkHttp
     * or HttpURLConnection paths in this class send through it.
     */
    public static RequestQueue requestQueue;
    /**
     * Cached pool: threads are created on demand and reused when idle, so concurrent requests each
     * start their call without waiting behind one another.
     */
    static ExecutorService executorService = java.util.concurrent.Executors.newCachedThreadPool();
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that first loads
     * this class. Every OkHttp result is posted here, so listeners run on that thread, which is
     * the main thread when the class is first used from UI code.
     */
    static Handler uihandler = new Handler();

    /**
     * One HTTP exchange: holds the prepared Request and both callbacks, builds a client with this
     * task's timeouts, and relays the outcome to uihandler.
     */
    static class OkHttpRequestTask implements Runnable {
        Request request;
        Response.Listener<String> listener;
        Response.ErrorListener errorListener;
        /**
         * Timeouts in milliseconds, 30 s each by default. run() reads them only when it builds the
         * client, so the setters take effect only if they are called before the task is executed.
         */
        long connectTimeout = 30000;
        long readTimeout = 30000;

        public void setConnectTimeoutMillis(long timeout) {
            this.connectTimeout = timeout;
        }

        public void setReadTimeoutMillis(long timeout) {
            this.readTimeout = timeout;
        }

        public OkHttpRequestTask(Request req, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
            request = req;
            this.listener = listener;
            this.errorListener = errorListener;
        }

        @Override
        public void run() {
            // A new client is built for every task so that this task's timeouts apply. Each client
            // built this way gets its own connection pool, so connections are not reused across
            // tasks.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            OkHttpClient client = builder.build();
            // enqueue runs the call on OkHttp's dispatcher threads and returns at once, which
            // frees this pool thread. The callbacks below fire on an OkHttp thread, not the UI
            // thread, and that is why both of them post to uihandler.
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    // With no handler the failure is dropped and neither listener is told.
                    if (uihandler == null) return;
                    uihandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (errorListener != null) {
                                // The IOException (timeout, unknown host, refused or cancelled
                                // connection) is wrapped in a VolleyError, so callers deal with
                                // one error type. It has no networkResponse, so formatServeError
                                // tags it "RP".
                                errorListener.onErrorResponse(new VolleyError(e));
                            }
                        }
                    });

                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull final okhttp3.Response response) {
                    // Same guard as in onFailure; without a handler the response is not read at
                    // all.
                    if (uihandler == null) return;
                    try {
                        // The body is read fully here on the OkHttp thread, because string()
                        // blocks on the network and closes the body. The HTTP status is not
                        // examined, so the text of a 404 or 500 reply reaches the success listener
                        // just as a 200 body would.
                        final String result = response.body().string();
                        OkHttpUtils.uihandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResponse(result);
                                }
                            }
                        });
                    } catch (IOException e) {
                        // A failure while reading the body after the headers have arrived is
                        // reported the same way as a transport failure.
                        e.printStackTrace();
                        OkHttpUtils.uihandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (errorListener != null) {
                                    errorListener.onErrorResponse(new VolleyError(e));
                                }
                            }
                        });

                    }
                }

            });
        }


    }

    /**
     * Shared path for raw-text results: the listener receives the body String unchanged. execute
     * only schedules the task, so this returns before any network work.
     */
    private static void getHttp(Request req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        OkHttpRequestTask task = new OkHttpRequestTask(req, listener, errorListener);
        executorService.execute(task);
    }

    /**
     * Wraps the caller's listener in one that parses the body as a JSON object on the handler
     * thread. A reply such as "ok", or the array "[]", throws JSONException there and goes to
     * errorListener, so the JSON listener sees only object replies.
     */
    private static void postHttp(Request req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        OkHttpRequestTask task = new OkHttpRequestTask(req, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jo = new JSONObject(s);
                    if (listener != null) listener.onResponse(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (errorListener != null) errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        }, errorListener);
        executorService.execute(task);
    }

    // The builders give paths relative to the host
    private static String resolve(String path) {
        // Any string containing "://" is taken as absolute and used unchanged. Otherwise all
        // leading slashes are stripped before joining, so "api/x", "/api/x" and "//api/x" each
        // become host + "/api/x". This lets builders such as doHttpPostAuthStatus pass paths that
        // start with a slash.
        return path.contains("://") ? path : ECHost.getHost() + "/" + path.replaceFirst("^/+", "");
    }

    /**
     * GET entry used by every GET builder. The Context is passed along but plays no part in
     * building the request.
     */
    public static void get(Context context, String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        getHttp(context, url, listener, errorListener);
    }

    public static void getHttp(Context context, String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // Token headers are read from the cache now, at build time, so a login that completes
        // later does not change a request that is already built.
        HashMap<String, String> headers = buildTokenHeaders();
        Request.Builder builder = new Request.Builder();
        // headers() replaces every header already on the builder, so it must come before
        // header("Content-Type"); in the other order the content type would be wiped. The GET has
        // no body, and the JSON payload travels in the URL.
        builder.url(resolve(url))
                .headers(Headers.of(headers))
                .header("Content-Type", "application/json; charset=utf-8")
                .get();
        // Routes to the raw-text path, so GET listeners always get the body String.
        getHttp(builder.build(), listener, errorListener);
    }

    /**
     * JSON POST entry: data must already be serialized JSON, and the listener gets the parsed
     * JSONObject or an error when the reply is not an object.
     */
    public static void post(Context context, String url, String data, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        postHttp(context, url, data, listener, errorListener);
    }

    private static void postHttp(Context context, String url, String data, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        HashMap<String, String> headers = buildTokenHeaders();
        Request.Builder builder = new Request.Builder();
        // RequestBody.create encodes the string in the charset named by the media type, here
        // UTF-8, so non-ASCII text in the bean reaches the server intact.
        RequestBody body = RequestBody.create(data, MediaType.get("application/json; charset=utf-8"));
        // headers() comes last here, but OkHttp takes Content-Type from the body's media type when
        // sending, so replacing the header set does not lose it.
        builder.url(resolve(url)).method("POST", body).headers(Headers.of(headers));
        // Goes through the JSON-parsing postHttp(Request, ...) overload.
        postHttp(builder.build(), listener, errorListener);
    }

    /**
     * POST without a payload. Unlike the data overload, its listener receives raw text.
     */
    public static void post(Context context, String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        postHttp(context, url, listener, errorListener);
    }

    // Posts an empty JSON object as the body
    public static void postHttp(Context context, String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        HashMap<String, String> headers = buildTokenHeaders();
        Request.Builder builder = new Request.Builder();
        // Sends a literal "{}" and hands the request to the raw-text getHttp(Request, ...), so no
        // JSON parsing is applied to the reply even though the method is POST.
        RequestBody body = RequestBody.create("{}", MediaType.get("application/json; charset=utf-8"));
        builder.url(resolve(url)).post(body).headers(Headers.of(headers));
        getHttp(builder.build(), listener, errorListener);
    }

    /**
     * Sends one GET to a fixed absolute URL with no token header and empty callbacks. It bypasses
     * resolve(), and the outcome is discarded either way.
     */
    public static void testOKHttpGet() {
        Request.Builder builder = new Request.Builder();
        builder.url("https://www.baidu.com").get();
        getHttp(builder.build(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    /**
     * Volley retry policy: 15000 ms initial timeout, one retry, and a backoff multiplier of 1.0,
     * so the retry keeps the same 15 s timeout.
     */
    private static DefaultRetryPolicy buildDefaultRetryPolicy() {
        DefaultRetryPolicy policy = new DefaultRetryPolicy(15000, 1, 1.0F);
        return policy;
    }

    /**
     * Returns a new Gson on each call, built from GsonBuilderUtils' builder plus serializeNulls.
     * Null bean fields are therefore written as JSON null instead of being left out, so the server
     * sees every declared field.
     */
    public static Gson buildGson() {
        GsonBuilder builder = GsonBuilderUtils.gsonBuilderWithBase64EncodedByteArrays();
        builder.serializeNulls();
        Gson gson = builder.create();
        return gson;

    }

    /**
     * Header for the ReqHeader-style beans. Builders overwrite the service code after this
     * returns; those that do not (ABTest, Buguobaopei, ScanRecords) send the default set below.
     */
    public static ReqHeader buildReqHeader() {
        ReqHeader header = new ReqHeader();
        header.setInputCharset("UTF-8");
        // Date and time are taken when the header is built, not when it is sent, and are formatted
        // separately as a date string and a time string.
        header.setRequestDate(DateUtils.getCalendar("yyyyMMdd"));
        header.setRequestTime(DateUtils.getCalendar("HHmmss"));
        // A new random UUID on each call gives every built header its own request id, even for two
        // requests built in the same second.
        UUID uuid = UUID.randomUUID();
        header.setRequestId(uuid.toString());
        // Default channel; doHttpGetProductsByTag and its VER2 variant blank it after building.
        header.setChannel("MAIN_DEFAULT");
        header.setDeviceInfo(CommonUtils.getDeviceInfo());
        header.setService("100001");
        return header;
    }

    /**
     * Header for the ReqMsgHeader-style beans used by the index, login/pwd, cust and address
     * endpoints. Unlike ReqHeader it carries CacheManager's token, IP and location inside the JSON
     * itself, and it sends appId and appType as empty strings.
     */
    public static ReqMsgHeader buildReqMsgHeader() {
        ReqMsgHeader header = new ReqMsgHeader();
        header.setAppId("");
        header.setAppType("");
        header.setIp(CacheManager.me().getIp());
        header.setLocation(CacheManager.me().getLocation());
        header.setToken(CacheManager.me().getToken());
        return header;
    }


    /**
     * Returns null until the application instance is set. After that it creates the Volley queue
     * once on the application object and returns the same queue each time; the context argument is
     * not consulted.
     */
    public static RequestQueue getRequestQueue(Context context) {
        FenleDorApplication app = FenleDorApplication.Context;
        if (app == null) return null;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(app);
        }
        return requestQueue;
    }

    /**
     * Builds a fresh map on each call. With no cached login body the map is empty and the request
     * carries no token header; otherwise the header holds whatever getAuthToken returns.
     */
    private static HashMap<String, String> buildTokenHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        LoginRespBody body = CacheManager.me().getLoginRespBody();
        if (body != null) {
            headers.put(HEADER_SECURITY_TOKEN, body.getAuthToken());
        }
        return headers;
    }

    /**
     * Adds a short tag in brackets: "SE" when there is no error, "RP" when the error has no
     * networkResponse, otherwise the HTTP status. With msg "Failed" these give "Failed[SE]",
     * "Failed[RP]" and, for a 500 reply, "Failed[500]".
     */
    public static String formatServeError(String msg, VolleyError orignErr) {
        String newMsg = String.format("%s[%s]", msg, orignErr == null ? "SE" : orignErr.networkResponse == null ? "RP" : "" + orignErr.networkResponse.statusCode);
        return newMsg;
    }

    //100000
    public static void doHttpPostRegister(Context context, RegistrationReq request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        RegistrationReqBody body = request.getBody();
        // Replaces the plain password in the caller's body with CommonUtils.encryptPwd(password,
        // mobNo). The request object is changed in place, so sending the same object twice would
        // encrypt an already encrypted value; build a new request for each attempt.
        body.setUserPasswd(CommonUtils.encryptPwd(body.getUserPasswd(), body.getMobNo()));

        String SERVICE = "100000";
        // The service code is written into the header before serialization, so it is part of the
        // JSON that toJson produces on the next lines.
        request.getHeader().setService(SERVICE);
        Gson gson = buildGson();
        String data = gson.toJson(request);
        // An empty path plus appendEncodedPath yields a path string with no scheme or host;
        // resolve() later adds the host and removes any leading slash.
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("auth/user")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    /**
     * verifyCode is placed in the path through String.format and appendEncodedPath, neither of
     * which escapes it, so it must not contain '/', '?' or '#'.
     */
    public static void doHttpPostVerfiyCode(Context context, SmsVcReq request, String verifyCode, final Response.Listener listener, final Response.ErrorListener errorListener) {
        String SERVICE = "710001";
        request.getHeader().setService(SERVICE);
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/sms/vc/%s", verifyCode))//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void doHttpPostResetPwd(Context context, PasswdResetReq request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        PasswdResetReqBody body = request.getBody();
        // Both the old and the new password are encrypted with the mobile number, and the same
        // number then names the resource in the path. Like registration, this edits the caller's
        // body in place.
        body.setUserPasswd(CommonUtils.encryptPwd(body.getUserPasswd(), body.getMobNo()));
        body.setNewPasswd(CommonUtils.encryptPwd(body.getNewPasswd(), body.getMobNo()));
        // setBody receives the same body object that was edited above, so the request is unchanged
        // by this step.
        request.setBody(body);

        String SERVICE = "100003";
        request.getHeader().setService(SERVICE);
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("auth/m/%s/password", body.getMobNo()))//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void doHttpGetLogout(Context context) {
        // Fire-and-forget: returns quietly when nobody is logged in or no mobile number is cached,
        // and the reply is ignored either way.
        if (CacheManager.me().isNotLogin()) {
            return;
        }
        String mobNo = CacheManager.me().getMobNo();
        if (mobNo == null) {
            return;
        }
        LogoutReq request = new LogoutReq();
        request.setHeader(buildReqHeader());

        String SERVICE = "100002";
        request.getHeader().setService(SERVICE);

        LogoutReqBody body = new LogoutReqBody();
        // Precondition: once isNotLogin() is false, CacheManager must hold a login body, because
        // both the user id and the token are read from it with no null check.
        body.setUserId(CacheManager.me().getLoginRespBody().getUserId());
        body.setAuthToken(CacheManager.me().getLoginRespBody().getAuthToken());

        request.setBody(body);

        Gson gson = buildGson();
        String data = gson.toJson(request);
        // The mobile number is also sent as the "username" query parameter, which
        // appendQueryParameter percent-encodes.
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("logout")//
                .appendQueryParameter("username", mobNo) //
                .build();

        // Both callbacks are empty, so success and failure of the logout call are not observed.
        post(context, url.toString(), data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject s) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    // OCR
    public static void doHttpPostOcrRequest(Context context, OcrAuthRequest request, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // The bean is sent exactly as the caller built it; no header field is set here, so it must
        // already carry whatever header the server expects.
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/idCard/ocr")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // OCR
    public static void doHttpPostOcrNewRequest(Context context, AuthOcrRequest request, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Same endpoint as doHttpPostOcrRequest but serializes the AuthOcrRequest bean; only the
        // JSON shape differs between the two.
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/idCard/ocr")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    // 身份证
    public static void doHttpPostIdentityRequest(Context context, AuthIdentityRequest request, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Sent as built, with no service code set here.
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/idCard/auth")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // 活体
    public static void doHttpPostLiveResultRequest(Context context, AuthLiveResultRequest request, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Sent as built, with no service code set here.
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/live/body")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // 认证结果
    public static void doHttpPostAuthResultRequest(Context context, UserIdRequest request, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Sent as built; the same UserIdRequest type also drives doHttpPostRepayRequest on another
        // path.
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/loan/state")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    public static void doHttpPostAuthStatus(Context context, AuthorizationStatusReq request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String SERVICE = "100003";
        request.getHeader().setService(SERVICE);
        Gson gson = buildGson();
        String data = gson.toJson(request);
        // The leading slash in this path is removed by resolve(), so the request goes to host +
        // "/api/user/auth/state".
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("/api/user/auth/state")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void doHttpPost2AuthStatus(Context context, User2KeyAuthReq request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String SERVICE = "100003";
        request.getHeader().setService(SERVICE);
        Gson gson = buildGson();
        String data = gson.toJson(request);
        // Leading slash is handled by resolve() just as in doHttpPostAuthStatus.
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("/api/user/2keyAuth")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    public static void doHttpPostAccountDestory(Context context, AccountDestroyReq request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String SERVICE = "100003";
        request.getHeader().setService(SERVICE);
        Gson gson = buildGson();
        String data = gson.toJson(request);
        // Uses the same service code as the two auth-state calls above; only the path differs.
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/user/cancel")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void doHttpPostOrderCreate(Context context, OrderReq request, String SERVICE, String orderType, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // The SERVICE argument never reaches the header: the header gets a fixed code, SERVICE
        // becomes the first path segment and orderType the second, both unescaped.
        request.getHeader().setService("400005");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/order/%s/%s", SERVICE, orderType))//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    public static void doHttpPostLeaveApplyStatus(Context context, String orderId, OrderStatChgReq request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String SERVICE = "400006";
        request.getHeader().setService(SERVICE);
        Gson gson = buildGson();
        String data = gson.toJson(request);
        // orderId is trimmed before use, so it must not be null; the trimmed id becomes the last
        // path segment.
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/order/%s", orderId.trim()))//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    //100001
    public static void doHttpPostLogin(Context context, AuthenticationRequest request, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Builds a new LoginReq from the username and password instead of sending the
        // AuthenticationRequest itself; the username serves as the mobile number.
        LoginReq loginReq = new LoginReq();
        loginReq.setHeader(buildReqHeader());

        String SERVICE = "100001";
        loginReq.getHeader().setService(SERVICE);

        LoginReqBody body = new LoginReqBody();
        String mobNo = request.getUsername();
        // The password is passed to CommonUtils.encryptPwd with the username as its second
        // argument, the same call shape used in registration and reset.
        String encryptedPwd = CommonUtils.encryptPwd(request.getPassword(), mobNo);
        body.setMobNo(mobNo);
        body.setUserPasswd(encryptedPwd);

        loginReq.setBody(body);

        Gson gson = buildGson();
        String data = gson.toJson(loginReq);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("login")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    //100001
    public static void authDoHttpPostLogin(Context context, AuthLoginBean bean, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Builds a new request holding the login token and app key taken from the bean, with a
        // fresh header and a fixed service code.
        AuthLoginReq request = new AuthLoginReq();
        request.setHeader(buildReqHeader());
        request.getHeader().setService("100001");

        AuthLoginBody body = new AuthLoginBody();
        body.setLoginToken(bean.getLoginToken());
        body.setAppKey(bean.getAppKey());
        request.setBody(body);

        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/loginTokenVerify")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    //本地错误——消息处理
    public final static String LOCAL_HANDLE_ERROR = "LOCAL_HANDLE_ERROR";

    public static void doHttpPostFeedback(Context context, FeedbackReq request, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Before sending, identity is filled from the cache: the cached user id, or a fixed id
        // when no login body exists, and the cached mobile number, or "Anonymous". This edits the
        // caller's body in place.
        request.getHeader().setService("500001");
        Feedback body = request.getBody();
        body.setUserId(CacheManager.me().getLoginRespBody() == null ? null : CacheManager.me().getLoginRespBody().getUserId());
        if (body.getUserId() == null) {
            body.setUserId("99999999999");
        }
        body.setUserName(CacheManager.me().getMobNo());
        if (body.getUserName() == null) {
            body.setUserName("Anonymous");
        }
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/feedback")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void doHttpGetUserInfo(Context context, UserInfoIReq request, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // These checks run synchronously on the caller's thread. Without a cached login body or
        // user id, errorListener is called at once and nothing is sent; with a null errorListener
        // the call just returns.
        LoginRespBody body = CacheManager.me().getLoginRespBody();
        if (body == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError("doHttpGetUserInfo::not body"));
            }
            return;
        }
        if (body.getUserId() == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError("doHttpGetUserInfo::not userId"));
            }
            return;
        }
        String userId = body.getUserId();

        request.getHeader().setService("200001");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        // appendQueryParameter percent-encodes the JSON, so braces, quotes and spaces survive in
        // the URL, and the user id comes from the cache, not the request.
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/member/%s/infos", userId))//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    public static void doHttpGetUserIntegrity(Context context, String userId, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Builds its own request and takes userId from the caller, not from the cache as
        // doHttpGetUserInfo does; a null userId becomes the text "null" in the path.
        BaseReq request = new IntegrityReq();
        request.setHeader(buildReqHeader());

        request.getHeader().setService("200003");

        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/member/%s/integrity", userId))//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    public static void doGetKuaiXun(Context context, KuaiXunReq request, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // Fixed service code; the JSON goes in the query string like the other GET builders.
        request.getHeader().setService("100006");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/banner/message")//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    public static void doHttpGetProdDetail(Context context, ProductInfoIReq request, String prodId, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // prodId is inserted into the path unescaped, so it must not contain '/', '?' or '#'.
        request.getHeader().setService("300005");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/prod/detail/%s", prodId))//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    public static void doHttpGetConditionSearchProductReqVER2(Context context, ConditionSearchProductReqVer2 request, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        request.getHeader().setService("300007");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/prod/searchbyForProducts")//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    public static void doHttpGetProductsByTag(Context context, String tag, SelectedProdsReq request, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        request.getHeader().setService("300008");
        // The channel is blanked after the header was built, so the server gets an empty channel
        // instead of the default from buildReqHeader.
        request.getHeader().setChannel("");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/prod/tag/%s", tag))//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }


    public static void doHttpGetProductsByTagVER2(Context context, String prodId, ProductTagContentReq request, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        request.getHeader().setService("300008");
        // Channel blanked the same way as in doHttpGetProductsByTag.
        request.getHeader().setChannel("");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/prod/forList/%s", prodId))//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    public static void doHttpGetProductsByTagVER3(Context context, String prodId, ProductFuLiTagContentReq request, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // Unlike the two variants above, the channel keeps the value set by whoever built the
        // header.
        request.getHeader().setService("300008");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/prod/typeforSelect", prodId))//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    public static void doHttpGetABTestConfigureRequest(Context context, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Despite the name this sends a POST. The body identifies the app by application id and
        // flavor channel, and the header keeps the default service code from buildReqHeader.
        String applicationId = CommonUtils.getApplicationID();
        String flavorChannel = CommonUtils.getFlavorChannel(context);
        ABTestConfigureReq req = new ABTestConfigureReq();
        ABTestConfigureReqBody body = new ABTestConfigureReqBody();
        body.appStoreId = flavorChannel;
        body.maJiaTagId = applicationId;
        req.body = body;
        req.setHeader(buildReqHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/prod/product_show_config")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void doHttpGetBuguobaopeiEntryQueryRequest(Context context, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // No service code is set, so the default from buildReqHeader is sent; the path is fixed.
        BaseReq request = new BuguobaopeiEntryQueryReq();
        request.setHeader(buildReqHeader());
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/claimNum/1")//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    /**
     * The three segments are inserted in order and unescaped. String.format turns a null into the
     * text "null", so a missing segment still produces a five-part path rather than failing.
     */
    public static void doHttpGetBuguobaopeiEntryStatusRequest(Context context, String segment1, String segment2, String segment3, final Response.Listener listener, final Response.ErrorListener errorListener) {
        BaseReq request = new BuguobaopeiEntryStatusReq();
        request.setHeader(buildReqHeader());
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/userBank/%s/%s/%s/infos", segment1, segment2, segment3))//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    /**
     * Same as doHttpGetBuguobaopeiEntryStatusRequest except for the userNewBank path.
     */
    public static void doHttpGetBuguobaopeiEntryStatusRequestV2(Context context, String segment1, String segment2, String segment3, final Response.Listener listener, final Response.ErrorListener errorListener) {
        BaseReq request = new BuguobaopeiEntryStatusReq();
        request.setHeader(buildReqHeader());
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/userNewBank/%s/%s/%s/infos", segment1, segment2, segment3))//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    public static void doHttpGetBuguobaopeiEntryUpdateRequest(Context context, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Mirrors the entry query call on the update path, again with the default service code.
        BaseReq request = new BuguobaopeiEntryUpdateReq();
        request.setHeader(buildReqHeader());
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/claimNumUpdate/1")//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }


    // Scan records
    public static void doHttpGetScanRecords(Context context, String userId, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // The body identifies the app by application id and flavor channel; userId is the last
        // path segment, unescaped.
        ScanRecordsRequest req = new ScanRecordsRequest();
        ScanRecordsRequestBody body = new ScanRecordsRequestBody();
        body.appId = CommonUtils.getApplicationID();
        body.storeId = CommonUtils.getFlavorChannel(context);
        req.setBody(body);
        req.setHeader(buildReqHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/order/userId/%s", userId))//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }

    public static void doHttpGetUpgradeAndAdvertisements(Context context, AppStartUpInfoReq req, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // Fixed service code; the startup request travels in the query string.
        req.getHeader().setService("B00001");
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/app/startup")//
                .appendQueryParameter("param", data)//
                .build();
        get(context, url.toString(), listener, errorListener);
    }


    public static void doCheckStatus(Context context, CheckStatusReq req, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // POST to the version check path with the JSON-object listener, so a non-object reply is
        // reported as an error.
        req.getHeader().setService("100005");
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/app/version/check")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    public static void doHttpPostApplyDocRequest(Context context, CheckApplyDocReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // No header changes; the bean is sent as built.
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/version/check/auth")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // authorization querying
    public static void doHttpPostApplyQueryDocRequest(Context context, CheckApplyQueryDocReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Sent as built to the authorization query path.
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/check/auth/query")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    // re-pay
    public static void doHttpPostRepayRequest(Context context, UserIdRequest request, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Sent as built to the repay query path.
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/repay/query")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void doHttpPostUserInfo(Context context, UserInfoReq request, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // The same cached-login checks as doHttpGetUserInfo, reported synchronously the same way,
        // guard this POST to the same path.
        LoginRespBody body = CacheManager.me().getLoginRespBody();
        if (body == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError("doHttpGetUserInfo::not body"));
            }
            return;
        }
        if (body.getUserId() == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError("doHttpGetUserInfo::not userId"));
            }
            return;
        }
        final String userId = body.getUserId();

        // Copies the cached mobile number into the body's basic info, which the caller must
        // already have set, before serialization.
        request.getBody().getBasicInfo().setMobNo(CacheManager.me().getMobNo());
        request.getHeader().setService("200002");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/member/%s/infos", userId))//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void doVerifyCodeLogin(Context context, VerifyCodeLoginReq request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String SERVICE = "100000";
        // Uses the same service code as registration.
        request.getHeader().setService(SERVICE);
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/verifyCode/login")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    public static void doHttpPostChannelProductRegist(Context context, String channel, ChannelApiIReq request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // channel becomes the last path segment, unescaped.
        request.getHeader().setService("A00001");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/channel/registrat/%s", channel))//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void doHttpPostH5Trans(Context context, String channel, ChannelApiH5TransReq request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // Fixed path and the same service code as channel registration.
        request.getHeader().setService("A00001");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/channel/getH5Trans")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void doHttpPostQueryByOpenID(Context context, String openId, String appId, QueryByAppIDReq request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // Posts the bean to a fixed path with the same service code as doCheckStatus.
        request.getHeader().setService("100005");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/openid")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    public static void doHttpGetUserTickets(Context context, String serviceCode, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Serializes a newly constructed request without calling buildReqHeader, so only what the
        // bean's own constructor sets is sent.
        UserTicketsRequest request = new UserTicketsRequest();
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/prod/tag/userId/%s", serviceCode))//
                .appendQueryParameter("param", data)//
                .build();
        OkHttpUtils.get(context, url.toString(), listener, errorListener);
    }


    public static void doHttpPostUserTicketTake(Context context, String serviceCode, String serviceCode2, String serviceCode3, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Three caller values form the last path segments in order, unescaped; the request bean is
        // sent without calling a header builder.
        UserTicketsTakeRequest request = new UserTicketsTakeRequest();
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/user/user_tag_log/prodId/%s/%s/%s", serviceCode, serviceCode2, serviceCode3))//
                .appendQueryParameter("param", data)//
                .build();
        OkHttpUtils.get(context, url.toString(), listener, errorListener);
    }


    public static void doHttpGetUserTicketNumber(Context context, String userId, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Fresh request with no header builder; userId is placed in the path.
        UserTicketNumberRequest request = new UserTicketNumberRequest();
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath(String.format("api/prod/tag_count/userId/%s", userId))//
                .appendQueryParameter("param", data)//
                .build();
        OkHttpUtils.get(context, url.toString(), listener, errorListener);
    }


    public static void getHomeShopList(Context context, HomeBannerReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // The index endpoints use buildReqMsgHeader, so CacheManager's token, IP and location
        // travel in the JSON header alongside the HTTP token header.
        req.setHeader(buildReqMsgHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("index/goods/list")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void getRecommendShopList(Context context, RecommendShopReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Same header handling as getHomeShopList, on the recommendation path.
        req.setHeader(buildReqMsgHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("index/goods/tj")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // 查询首页广告
    public static void getHomeBanner(Context context, HomeBannerReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Replaces any header on the caller's bean with a fresh ReqMsgHeader.
        req.setHeader(buildReqMsgHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("index/banner")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // 查询热点商品
    public static void getBkShopList(Context context, BkShopReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Same header handling as the other index endpoints.
        req.setHeader(buildReqMsgHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("index/goods/hot")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void pswLogin(Context context, PswLoginReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Password login on the message-header protocol; any password handling is left to the
        // caller, since no encryption step runs here.
        req.setHeader(buildReqMsgHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("login/pwd")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // 验证码登录
    public static void getLoginCode(Context context, LoginGetCodeReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // The header is left as the caller built it; unlike modfilyPhoneCode, which sends the same
        // bean type, no header builder runs here.
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("login/sms/send")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    // 修改手机号 第一步
    public static void modfilyPhoneCode(Context context, LoginGetCodeReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Same bean type as getLoginCode but with a fresh ReqMsgHeader, posting to the
        // change-mobile send path.
        req.setHeader(buildReqMsgHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("cust/mobile/sms/Send")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // 修改手机号 第二步
    public static void modfilyPhoneCodeCheck(Context context, ModiflyPhoneCodeReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // The second step posts the code check with a fresh ReqMsgHeader.
        req.setHeader(buildReqMsgHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("cust/mobile/update")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // 获取A方案H5还是B方案H5
    public static void getShowAOrB(Context context, InstallTimeBody body, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Builds the request around the caller's body with a fresh header; nowShowAB does the same
        // on a different path.
        InstallTimeReq req = new InstallTimeReq();
        req.setHeader(buildReqHeader());
        req.getHeader().setService("100001");
        req.setBody(body);
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("auth/userManageHtml")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void nowShowAB(Context context, InstallTimeBody body, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Identical request to getShowAOrB; only the path differs.
        InstallTimeReq req = new InstallTimeReq();
        req.setHeader(buildReqHeader());
        req.getHeader().setService("100001");
        req.setBody(body);
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("auth/userManageHtmlHt")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    // 添加收货地址
    public static void addReceiveAddress(Context context, AddReceiveAddressReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Replaces the bean's header with a fresh ReqMsgHeader before posting.
        req.setHeader(buildReqMsgHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("cust/addr/save")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // 更新收货地址
    public static void updateReceiveAddress(Context context, AddReceiveAddressReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Posts to the same path as addReceiveAddress with the same bean type.
        req.setHeader(buildReqMsgHeader());
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("cust/addr/save")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    // 绑定手机号
    public static void doHttpPostBandMobile(Context context, BandMobileReq req, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // Fixed service code on the bind path.
        req.getHeader().setService("100006");
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("api/user_bind")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }

    public static void uploadAnalysisInfo(Context context, AnalysisRequest request, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // Fixed service code and path.
        request.getHeader().setService("100005");
        Gson gson = buildGson();
        String data = gson.toJson(request);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("lone_counter")//
                .build();
        post(context, url.toString(), data, listener, errorListener);
    }


    // 检查发送短信频率
    public static void doCheckSendSms(final Context context, CheckSendSMSReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Goes through postQucik instead of post, so the listener receives raw text and, like the
        // error listener, is called on a background thread.
        req.getHeader().setService("710001");
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder()
                .encodedPath("")//
                .appendEncodedPath("api/verify/imageCode/status")//
                .build();
        postQucik(context, url.toString(), data, listener, errorListener);
    }

    // 校验图像验证码
    public static void doHttpValidateCaptcha(final Context context, ValidateCaptchaReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Same route as doCheckSendSms, to the captcha validation path.
        req.getHeader().setService("710001");
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder()
                .encodedPath("")//
                .appendEncodedPath("api/verify/imageCode")//
                .build();
        postQucik(context, url.toString(), data, listener, errorListener);

    }

    // Posts on a new thread via HttpURLConnection; callbacks run on that thread
    public static void postQucik(final Context context, final String url, final String data, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // A new raw Thread per call, outside executorService and OkHttp, so none of the pool or
        // handler behaviour applies.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    Map<String, String> headers = buildTokenHeaders();
                    // Resolved like the OkHttp paths, so relative paths get the host prepended.
                    URL url1 = new URL(resolve(url));
                    conn = (HttpURLConnection) url1.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    // The token is read from the map built above; headers.get returns null when no
                    // login body is cached.
                    conn.setRequestProperty(HEADER_SECURITY_TOKEN, headers.get(HEADER_SECURITY_TOKEN));
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "*/*");
                    // The body is written as UTF-8 bytes, and closing the output stream completes
                    // the request before the response is read.
                    conn.connect();
                    OutputStream outputStream = conn.getOutputStream();
                    outputStream.write(data.getBytes("utf-8"));
                    outputStream.flush();
                    outputStream.close();
                    // getInputStream throws for HTTP error statuses (400 and above), so those
                    // replies reach errorListener rather than listener.
                    InputStream inputStream = conn.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    // Copies the reply in 1024-byte chunks until read returns -1, then decodes it
                    // as UTF-8 in one go, so multi-byte characters split across chunk borders
                    // still decode correctly.
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
                    int read = 0;
                    while ((read = bis.read(buffer)) != -1) {
                        responseBytes.write(buffer, 0, read);
                    }
                    if (listener != null) {
                        listener.onResponse(responseBytes.toString("utf-8"));
                    }
                } catch (Exception e) {
                    // Any exception ends here: malformed URL, connect timeout (15 s), read timeout
                    // (30 s), IO failure, or an error status.
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                } finally {
                    try {
                        // disconnect runs on both paths, and its own failures are ignored so they
                        // cannot trigger a second callback.
                        if (conn != null) conn.disconnect();
                    } catch (Exception e) {

                    }
                }
            }
        }).start();
    }

    public static void doHttpPostTrackerUploadRequest(Context context, TrackerUploadReq req, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // The leading slash in this path is removed by resolve().
        Gson gson = buildGson();
        String data = gson.toJson(req);
        Uri url = new Uri.Builder().encodedPath("")//
                .appendEncodedPath("/api/data/upload")//
                .build();
        OkHttpUtils.post(context, url.toString(), data, listener, errorListener);
    }


    public static void doHttpGetPrivilegeEntity(final Activity context, final IPrivilegeEntityDelegate delegate) {
        // A cached entity is handed to the delegate synchronously and nothing is sent. Otherwise a
        // loading dialog is shown, the startup request is triggered, and the cache is read again
        // when it completes, so the delegate may then receive null if the cache is still empty.
        PrivilegeEntity getEntity = CacheManager.me().getPrivilegeEntity();
        if (getEntity != null) {
            if (delegate != null) delegate.onResult(getEntity);
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        UpgradeAppUtils.requestUpgradeAndAdvertisement(context, new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed before the finishing check so it is never left showing;
                // the delegate is skipped when the activity is finishing.
                loadingDialog.dismiss();
                if (context == null || context.isFinishing()) return;
                if (delegate != null) delegate.onResult(CacheManager.me().getPrivilegeEntity());
            }
        });
    }

    public static void doHttpGetVipH5Entity(final Activity context, final IVipH5EntityDelegate delegate) {
        // Same flow as doHttpGetPrivilegeEntity, for the cached home page VIP H5 URL.
        String h5url = CacheManager.me().getHomePageVipH5Url();
        if (h5url != null) {
            if (delegate != null) delegate.onResult(h5url);
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        UpgradeAppUtils.requestUpgradeAndAdvertisement(context, new Runnable() {
            @Override
            public void run() {
                // Dismiss first, then skip the delegate for a finishing activity, as in the
                // privilege flow.
                loadingDialog.dismiss();
                if (context == null || context.isFinishing()) return;
                if (delegate != null) {
                    delegate.onResult(CacheManager.me().getHomePageVipH5Url());
                }
            }
        });

    }
}
