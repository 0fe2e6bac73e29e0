// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK, and CtAuthManager has no entry point, so its bodies are plain.
package cn.jiguang.verifysdk.e.a.b.a;

import android.content.Context;

import cn.jiguang.verifysdk.e.a.a.b.b.d;

public class b$f {
    public static void b(Context context, String url, d callback) {
        callback.a(-1, "mobile network unavailable", null);
    }
}
