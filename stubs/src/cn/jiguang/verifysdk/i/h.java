// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK, and CtAuthManager has no entry point, so its bodies are plain.
package cn.jiguang.verifysdk.i;

import android.net.Network;

public class h {
    public h(String url) {
    }

    public void c(Network network) {
    }

    public void b(int connectTimeout) {
    }

    public void g(int readTimeout) {
    }

    public void e(String name, String value) {
    }
}
