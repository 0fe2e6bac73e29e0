/*
 * Bridges a WebView page to native code. add builds the handler, gives it its own photo controller
 * and registers it under the JavaScript name; callers then set the fragment and the photo
 * delegate. The page calls its methods on a WebView background thread, so each method posts its
 * work to the activity's UI thread before touching the camera or the views. isDispatchWebUrl is a
 * static check that needs no handler.
 */
package com.braratra;

import android.app.Activity;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenledor.utils.photo.AidPhotoController;

/**
 * The page's interface ("android" in JavaScript): ID-card photo and the header's find title.
 */
public class ProductWebHandler {
    Activity activity;
    ProductWebIFrameFragment container;
    public AidPhotoController aidPhotoController;

    public static ProductWebHandler add(WebView webView, Activity activity) {
        ProductWebHandler handler = new ProductWebHandler();
        handler.activity = activity;
        handler.aidPhotoController = new AidPhotoController(activity);
        webView.addJavascriptInterface(handler, "android");
        return handler;
    }

    public void setActivityContainer(ProductWebIFrameFragment container) {
        this.container = container;
    }

    public void setAidPhotoControllerDelegate(AidPhotoController.IAidPhotoControllerDelegate delegate) {
        aidPhotoController.delegate = delegate;
    }

    /** True for an address another app must open: a scheme other than http and https. */
    public static boolean isDispatchWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https");
    }

    @JavascriptInterface
    public void takeIdCardPhoto() {
        // JavaScript calls arrive off the UI thread, so the camera work is posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                aidPhotoController.takePhoto();
            }
        });
    }

    @JavascriptInterface
    public void showFindTitle() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // container is null until setActivityContainer runs, so that call has to come
                // before the page asks for the find title.
                container.showFindTitle();
            }
        });
    }
}
