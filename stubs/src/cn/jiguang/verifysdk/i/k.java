// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK, and CtAuthManager has no entry point, so its bodies are plain.
package cn.jiguang.verifysdk.i;

import java.util.Map;

public class k {
    public static i a(h request) {
        return new i();
    }

    public static i b(h request, String body, Map<String, String> headers) {
        return new i();
    }
}
