// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK, and CtAuthManager has no entry point, so its bodies are plain.
package cn.jiguang.verifysdk.e.a.a.b.b;

import android.net.ConnectivityManager;
import android.net.Network;

public interface d {
    void a(int status, String msg, ConnectivityManager.NetworkCallback networkCallback);

    void a(Network network, String msg, ConnectivityManager.NetworkCallback networkCallback);
}
