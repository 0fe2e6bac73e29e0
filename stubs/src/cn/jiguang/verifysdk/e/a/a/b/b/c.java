// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK, and CtAuthManager has no entry point, so its bodies are plain.
package cn.jiguang.verifysdk.e.a.a.b.b;

public interface c {
    void a(int code, String msg);

    void a(int code, String token, String msg, String extra);
}
