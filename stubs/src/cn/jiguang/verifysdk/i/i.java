// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK. An HTTP response: status code and body.
package cn.jiguang.verifysdk.i;

public class i {
    private final int code;
    private final String body;

    i(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int e() {
        return code;
    }

    public String a() {
        return body;
    }
}
