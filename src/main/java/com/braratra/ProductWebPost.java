package com.braratra;

import android.app.Activity;
import android.webkit.WebView;

import com.bean.response.respbody.OcrAuthRespBody;
import com.net.OkHttpUtils;

/**
 * Hands results to the page through JavaScript.
 */
public class ProductWebPost {
    /** Calls the page's onOcrResult(json) with the OCR body; runs on the UI thread. */
    public static void postOcr(Activity activity, WebView webView, OcrAuthRespBody body) {
        webView.evaluateJavascript("onOcrResult(" + OkHttpUtils.buildGson().toJson(body) + ")", null);
    }
}
