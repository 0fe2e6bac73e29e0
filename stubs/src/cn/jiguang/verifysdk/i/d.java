// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK, and CtAuthManager has no entry point, so its bodies are plain.
package cn.jiguang.verifysdk.i;

import android.content.Context;

public class d {
    public static boolean x(Context context) {
        return false;
    }
}
