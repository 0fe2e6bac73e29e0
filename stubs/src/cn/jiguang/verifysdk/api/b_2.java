// Stand-in for the one-tap sign-in SDK's entry point (shrunk name `b_2`, cn.jiguang.verifysdk): no registry here serves the SDK. No carrier, no auth page: the login token names the phone number Android reports.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class b_2 {
    static c portrait, landscape;

    public static boolean a(Context context) {
        return true;
    }

    public static void b() {
    }

    public static void f(c portraitConfig, c landscapeConfig) {
        portrait = portraitConfig;
        landscape = landscapeConfig;
    }

    public static void e(Context context, boolean autoFinish, VerifyListener listener, a_2 events) {
        new Thread(() -> {
            String phone = null;
            try {
                phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            } catch (SecurityException ignored) {
            }
            if (TextUtils.isEmpty(phone)) {
                listener.onResult(6001, "fetch token failed: no phone number", null);
            } else {
                listener.onResult(6000, "jv." + phone + "." + UUID.randomUUID(), "CM");
            }
        }).start();
    }

    public static void c() {
    }
}
