/*
 * Runs a signed token request over a given network and reports each outcome to the shared listener
 * field. doAuth builds a timestamped parameter string, transforms it with a freshly generated
 * randomKey, derives tokenKey from randomKey and an embedded public key, signs the concatenated
 * fields with key, and sends them to the URL in msg. A reply with HTTP 200 is parsed with that
 * same randomKey field. Result code 30002 fans out each returned URL to the executor, which either
 * calls doAuth again or passes the URL with redirectCallback to b$f.b. Both d callbacks unregister
 * the NetworkCallback they receive once they finish.
 */
package cn.jiguang.verifysdk.e.a.b.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import cn.jiguang.verifysdk.e.a.a.b.b.c;
import cn.jiguang.verifysdk.e.a.a.b.b.d;
import cn.jiguang.verifysdk.i.h;
import cn.jiguang.verifysdk.i.i;
import cn.jiguang.verifysdk.i.k;
import cn.jiguang.verifysdk.i.l;

import java.net.HttpURLConnection;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *  天翼闪验管理类
 */
public class CtAuthManager {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static CtAuthManager instance;
    /**
     * Runs the redirect tasks on up to five threads. It is shut down after a redirect ends in code
     * 0, and doAuth recreates it when it finds it shut down.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * Overwritten on every doAuth call; both reply parsers read this field to decode the response
     * body.
     */
    private String randomKey;
    /**
     * Receives (code, message) on failure, or four values when the result code is 0; every call
     * site checks it for null first.
     */
    private c listener;
    /**
     * Used to get the ConnectivityManager for unregistering callbacks and passed to the checks
     * inside redirect tasks.
     */
    private Context context;
    private String appId;
    /**
     * Signing key given to b$g.f together with the concatenated request fields.
     */
    private String key;

    private CtAuthManager() {}

    /**
     * Double-checked locking: the second null check inside the synchronized block stops two
     * threads that both saw null from creating two instances.
     */
    public static CtAuthManager getInstance() {
        if (instance == null) {
            synchronized (CtAuthManager.class) {
                if (instance == null) {
                    instance = new CtAuthManager();
                }
            }
        }
        return instance;
    }


    /**
     * The failure branch prefixes the message and forwards the status to the listener. The success
     * branch runs doAuth synchronously on the given network and only then unregisters.
     */
    private d mobileCallback = new d() {
        @Override
        public void a(int status, String msg, ConnectivityManager.NetworkCallback networkCallback) {
            l.m("CtAuthor", msg);
            if (listener != null) {
                listener.a(status,"mobile network error:"+msg);
            }
            //销毁网络请求回调
            if (null != networkCallback) {
                // unregisterNetworkCallback exists only from API 21, so on older versions the
                // callback is left as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if(cmgr != null) {
                        cmgr.unregisterNetworkCallback(networkCallback);
                    }
                }
            }

        }

        @Override
        public void a(Network network, String msg, ConnectivityManager.NetworkCallback networkCallback) {
            // The request and its reply handling finish before the callback is unregistered,
            // because the unregister step comes after this call.
            doAuth(network, msg);
            if (null != networkCallback) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if(cmgr != null) {
                        cmgr.unregisterNetworkCallback(networkCallback);
                    }
                }
            }
        }
    };

    /**
     * Handles the outcome of a redirect URL. Its failure branch only logs and does not notify the
     * listener.
     */
    private d redirectCallback = new d() {

        @Override
        public void a(int status, String msg, ConnectivityManager.NetworkCallback networkCallback) {
            l.m("CtAuthor","redirectCallback error:"+msg);

            if (null != networkCallback) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if(cmgr != null) {
                        cmgr.unregisterNetworkCallback(networkCallback);
                    }
                }
            }
        }

        @Override
        public void a(Network network, String msg, ConnectivityManager.NetworkCallback networkCallback) {

            //用新请求返回的url请求认证接口，获取token
            h client = new h(msg);
            client.c(network);
            i response = k.a(client);
            int code = response.e();

            String content = response.a();
            // A status other than 200 is forwarded as the listener code together with the raw
            // body.
            if (code == HttpURLConnection.HTTP_OK) {
                l.d("CtAuthor","content:"+content);
                a$d bean = new a$d();
                bean.b(content, randomKey);

                // Only code 0 counts as success here. Any other code, 30002 included, is reported
                // once and is not followed again.
                if (bean.a() == 0) {
                    if (listener != null) {
                        listener.a(bean.a(), bean.d(), bean.c(), bean.e());
                    }
                    //请求完成，关闭线程池
                    if (!executor.isShutdown()) {
                        executor.shutdown();
                    }
                } else if (listener != null) {
                    listener.a(bean.a(), bean.c());
                }
            } else if (listener != null) {
                listener.a(code, content);
            }

            if (null != networkCallback) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if(cmgr != null) {
                        cmgr.unregisterNetworkCallback(networkCallback);
                    }
                }
            }
        }
    };


    private void doAuth(Network network, String msg) {
        String tokenKey = "";

        // A new randomKey replaces the field, so the reply parsed afterwards must be decoded with
        // the key from this call.
        this.randomKey = b$d.a(null);
        long time = System.currentTimeMillis();
        // For a time of 123 this gives "timestamp=123&bussinessType=jy" before it is transformed
        // with randomKey.
        String paramStr = "timestamp=" + time + "&bussinessType=jy";
        paramStr = b$d.b(paramStr, randomKey);

        try {
            // If this throws, the message is logged, tokenKey keeps its initial value, and the
            // request is still built and sent.
            tokenKey = b$h.a(randomKey, (RSAPublicKey) b$h.b("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5se07mkN71qsSJHjZ2Z0+Z+4LlLvf2sz7Md38VAa3EmAOvI7vZp3hbAxicL724ylcmisTPtZQhT/9C+25AELqy9PN9JmzKpwoVTUoJvxG4BoyT49+gGVl6s6zo1byNoHUzTfkmRfmC9MC53HvG8GwKP5xtcdptFjAIcgIR7oAWQIDAQAB"));
        } catch (Throwable e) {
            l.m("CtAuthor", e.getMessage());
        }
        String clientType = "Android-30100";
        String format = "json";
        String version = "1.5";

        //签名
        String sourcStr = appId + clientType + format + tokenKey + paramStr + version;
        byte[] bytes = b$g.f(sourcStr, key);
        String base64Str = b$g.j(bytes);

        h client = new h(msg);
        client.c(network);
        client.b(20000);
        client.g(20000);
        client.e("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        // The form body carries the same field values that were signed, with the Base64 signature
        // appended as sign.
        String param = "appId=" + appId + "&clientType=" + clientType + "&format=" + format + "&paramKey="
                + tokenKey + "&paramStr=" + paramStr + "&version=" + version + "&sign=" + base64Str;
        i response = k.b(client, param, null);
        int code = response.e();
        String content = response.a();
        if (code == HttpURLConnection.HTTP_OK) {
            l.d("CtAuthor","content:"+content);

            a$d bean = new a$d();
            bean.b(content, randomKey);

            // Code 0 means success, 30002 means the reply carries further URLs to try, and any
            // other code is reported as an error.
            if (bean.a() == 0) {
                if (listener != null) {
                    listener.a(bean.a(), bean.d(), bean.c(), bean.e());
                }
            //是否重定向
            } else if (bean.a() == 30002) {

                // One task is queued per URL. An empty list queues nothing and the listener is not
                // called.
                ArrayList<String> urls = bean.f();
                for (int i = 0; i < urls.size(); i++) {
                    final String url = urls.get(i);
                    //线程池已在上次认证完成时关闭，重新创建
                    if (executor.isShutdown()) {
                        executor = Executors.newFixedThreadPool(5);
                    }
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // When this check is true, the URL goes back through doAuth with
                                // no network. Otherwise b$f.b is given redirectCallback, which
                                // delivers the result later.
                                if (cn.jiguang.verifysdk.i.d.x(context)) {
                                    doAuth(null, url);
                                } else {
                                    b$f.b(context, url, redirectCallback);
                                }
                            } catch (Throwable e) {
                                if (listener != null) {
                                    // Any Throwable in a task is reported under 30002 with the
                                    // exception message.
                                    listener.a(30002, "recheck token error:"+e.getMessage());
                                }
                            }
                        }
                    });
                }
            } else {
                if (listener != null) {
                    listener.a(bean.a(),bean.c());
                }
            }
        }else{
            if (listener != null) {
                listener.a(code,content);
            }
        }

    }

}
