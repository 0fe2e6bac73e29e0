// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK, and CtAuthManager has no entry point, so its bodies are plain.
package cn.jiguang.verifysdk.e.a.b.a;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

public class b$h {
    public static String a(String text, RSAPublicKey key) {
        return "";
    }

    public static PublicKey b(String base64Key) {
        return null;
    }
}
