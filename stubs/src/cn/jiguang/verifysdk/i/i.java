// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK, and CtAuthManager has no entry point, so its bodies are plain.
package cn.jiguang.verifysdk.i;

public class i {
    public int e() {
        return -1;
    }

    public String a() {
        return "";
    }
}
