package com.fenledor.utils;

import android.content.Context;
import android.net.Uri;

import com.net.CacheManager;

/** The query the H5 pages read to know the user and the app: token, mobile, appId, channel. */
public class H5RequestUtils {

    /** Starts a query: "?token=..&mobile=..&appId=..&channel=..". */
    public static String getH5Params(Context context) {
        return "?" + params(context);
    }

    /** Continues a query: "&token=..&mobile=..&appId=..&channel=..". */
    public static String getH5Params2(Context context) {
        return "&" + params(context);
    }

    private static String params(Context context) {
        CacheManager cm = CacheManager.me();
        return "token=" + enc(cm.getToken()) + "&mobile=" + enc(cm.getMobNo())
                + "&appId=" + enc(CommonUtils.getApplicationID()) + "&channel=" + enc(CommonUtils.getFlavorChannel(context));
    }

    private static String enc(String s) {
        return s == null ? "" : Uri.encode(s);
    }
}
