// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK. Network state.
package cn.jiguang.verifysdk.i;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class d {
    /** Whether the active network is mobile data. */
    public static boolean x(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
