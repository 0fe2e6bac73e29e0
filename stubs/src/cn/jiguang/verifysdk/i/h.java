// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK. An HTTP request: address, network, timeouts, headers.
package cn.jiguang.verifysdk.i;

import android.net.Network;

import java.util.LinkedHashMap;
import java.util.Map;

public class h {
    final String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    Network network;
    int connectTimeout = 10000, readTimeout = 10000;

    public h(String url) {
        this.url = url;
    }

    public void c(Network network) {
        this.network = network;
    }

    public void b(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void g(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void e(String name, String value) {
        headers.put(name, value);
    }
}
