package com.fenledor.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenledor.BuildConfig;
import com.fenledor.activities.loginact.LoginSmsActivity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    /** The store channel this build is made for. */
    public static final String FLAVOR_CHANNEL = "platf.official";

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isFlavorChannel(String channel) {
        return FLAVOR_CHANNEL.equals(channel);
    }

    public static String getFlavorChannel(Context context) {
        return FLAVOR_CHANNEL;
    }

    public static String getApplicationID() {
        return BuildConfig.APPLICATION_ID;
    }

    /** The screen a logged-out user is sent to. */
    public static Class<?> getClassLoginActivity() {
        return LoginSmsActivity.class;
    }

    /** "13812345678" -> "138****5678"; shorter values are returned as they are. */
    public static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static void configureWebView(WebView webView) {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /** The password as sent to the server: MD5 hex of the mobile number followed by the password. */
    public static String encryptPwd(String pwd, String mobNo) {
        if (pwd == null) {
            return null;
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(((mobNo == null ? "" : mobNo) + pwd).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
