// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK, and CtAuthManager has no entry point, so its bodies are plain.
package cn.jiguang.verifysdk.e.a.b.a;

public class b$d {
    public static String a(String seed) {
        return "";
    }

    public static String b(String text, String key) {
        return text;
    }
}
