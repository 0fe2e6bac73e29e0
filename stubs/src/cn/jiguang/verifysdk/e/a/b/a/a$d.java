// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK, and CtAuthManager has no entry point, so its bodies are plain.
package cn.jiguang.verifysdk.e.a.b.a;

import java.util.ArrayList;

public class a$d {
    public void b(String content, String key) {
    }

    public int a() {
        return -1;
    }

    public String c() {
        return null;
    }

    public String d() {
        return null;
    }

    public String e() {
        return null;
    }

    public ArrayList<String> f() {
        return new ArrayList<>();
    }
}
