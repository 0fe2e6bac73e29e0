// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK. Asks Android for a mobile data network and hands it to the callback.
package cn.jiguang.verifysdk.e.a.b.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import cn.jiguang.verifysdk.e.a.a.b.b.d;

public class b$f {
    public static void b(Context context, final String url, final d callback) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        cm.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                callback.a(network, url, this);
            }

            @Override
            public void onUnavailable() {
                callback.a(-1, "mobile network unavailable", this);
            }
        }, 10000);
    }
}
