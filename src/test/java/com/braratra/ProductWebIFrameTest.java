/*
 * Robolectric tests of the product page shown by WebViewActivity and its ProductWebIFrameFragment:
 * header visibility, keeping the WebView across view recreation, links to other apps, load errors,
 * file input with camera capture, and ID-card photos sent for OCR. open builds a fresh activity
 * and stores it, its WebView and the WebView's shadow in fields that the helpers read. The OCR
 * tests reach either TestSupport's backend or a small local HTTP server, then wait for a toast or
 * a JavaScript result.
 */
package com.braratra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ECHost;
import com.fenledor.R;
import com.fenledor.TestSupport;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.widgets.ViewErrorText;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductWebIFrameTest {
    /**
     * Passed as the data extra; tests compare it with the last loaded URL.
     */
    static final String URL = "http://127.0.0.1:1/app/h5/detail.html";
    Activity act;
    WebView web;
    ShadowWebView sw;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    void open(boolean status) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "商品详情").putExtra("data", URL).putExtra("status", status);
        // Each call builds a new activity and replaces act, web and sw, so helpers always act on
        // the latest one.
        act = Robolectric.buildActivity(WebViewActivity.class, it).setup().get();
        web = act.findViewById(R.id.webview);
        sw = shadowOf(web);
    }

    Intent started() {
        // Removes and returns the oldest intent not yet read, or null if none.
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void showsTitleLoadsAddressBackFinishes() {
        // status false hides the header box; true shows it with the title extra.
        open(false);
        assertEquals(ViewGroup.GONE, act.findViewById(R.id.vheaderbox).getVisibility());
        open(true);
        assertEquals(ViewGroup.VISIBLE, act.findViewById(R.id.vheaderbox).getVisibility());
        assertEquals("商品详情", ((android.widget.TextView) act.findViewById(R.id.vheadertext)).getText().toString());
        assertEquals(URL, sw.getLastLoadedUrl());
        // The page's view is destroyed and made again (detach, attach): the same page comes back.
        FragmentManager fm = ((FragmentActivity) act).getSupportFragmentManager();
        Fragment f = fm.findFragmentById(R.id.vcontainer);
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        // assertSame shows the fragment keeps its WebView instance across detach and attach
        // instead of building a new one.
        assertSame(web, act.findViewById(R.id.webview));
        act.findViewById(R.id.vbackbox).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void otherAppLinksAndDownloadsGoToActionView() {
        open(true);
        WebViewClient c = sw.getWebViewClient();
        // A non-web scheme is handled by the app: true is returned and an ACTION_VIEW intent
        // carries the link.
        assertTrue(c.shouldOverrideUrlLoading(web, "weixin://dl/pay?x=1"));
        Intent i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("weixin://dl/pay?x=1", i.getDataString());
        // An https link is left to the WebView, so nothing is started.
        assertFalse(c.shouldOverrideUrlLoading(web, "https://127.0.0.1/a.html"));
        assertNull(started());
        // A download is handed to ACTION_VIEW with the download URL as its data.
        sw.getDownloadListener().onDownloadStart("http://127.0.0.1:1/app/download/app.apk", "", "", "application/vnd.android.package-archive", 9);
        i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://127.0.0.1:1/app/download/app.apk", i.getDataString());
    }

    @Test
    public void failedLoadShowsErrorViewAndTapReloads() {
        open(true);
        WebViewClient c = sw.getWebViewClient();
        // The error view is the second child of the WebView's parent.
        ViewErrorText err = (ViewErrorText) ((ViewGroup) web.getParent()).getChildAt(1);
        // The proxy answers false to every method, so isForMainFrame is false and the error counts
        // as a sub-resource one.
        WebResourceRequest sub = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class}, (p, m, a) -> false);
        c.onReceivedError(web, sub, null);
        // A sub-resource error leaves the error view hidden.
        assertEquals(ViewGroup.GONE, err.getVisibility());
        // The older error callback, with code -2 for the page URL, shows the error view.
        c.onReceivedError(web, -2, "net::ERR", URL);
        assertEquals(ViewGroup.VISIBLE, err.getVisibility());
        // Loads another page first, so the reload check proves the tap loads URL again.
        web.loadUrl("about:blank");
        err.performClick();
        assertEquals(ViewGroup.GONE, err.getVisibility());
        assertEquals(URL, sw.getLastLoadedUrl());
    }

    /**
     * Each value the page callback receives is appended, including null when the chooser is
     * cancelled.
     */
    List<Uri[]> chosen = new ArrayList<>();

    boolean show(String type) {
        // The stub params give one accept type with capture enabled, so the fragment is asked for
        // a capture.
        return sw.getWebChromeClient().onShowFileChooser(web, v -> chosen.add(v), new WebChromeClient.FileChooserParams() {
            public int getMode() { return 0; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
    }

    Intent choose(String type) {
        assertTrue(show(type));
        // The camera intent is started for a result, so it is read from the for-result queue.
        return shadowOf(act).getNextStartedActivityForResult().intent;
    }

    @Test
    public void fileInputCaptureStartsCameraAndAnswersPage() {
        open(true);
        for (String a : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            // Registers an activity for each capture action so the camera intents resolve.
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = "cam";
            ri.activityInfo.name = "cam.Camera";
            shadowOf(act.getPackageManager()).addResolveInfoForIntent(new Intent(a), ri);
        }
        ProductWebIFrameFragment f = (ProductWebIFrameFragment) ((WebViewActivity) act).getSupportFragmentManager().findFragmentById(R.id.vcontainer);
        assertFalse(show("image/*")); // no camera permission yet: Android is asked for it, and the user grants it
        assertEquals("请开启相机权限", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(act).getLastRequestedPermission().requestedPermissions);
        TestSupport.replyToPermissions(act, true);
        Intent cam = choose("image/*");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        shadowOf(act).receiveResult(cam, Activity.RESULT_OK, null);
        // An image capture returns no data, so the page receives the fragment's own imageUri.
        assertEquals(f.imageUri, chosen.get(0)[0]);
        cam = choose("video/*");
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, cam.getAction());
        // A video capture reports its file in the result data, and that URI is passed on.
        shadowOf(act).receiveResult(cam, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cam/v.mp4")));
        assertEquals("content://cam/v.mp4", chosen.get(1)[0].toString());
        shadowOf(act).receiveResult(choose("image/*"), Activity.RESULT_CANCELED, null);
        // Cancelling answers the page with null.
        assertNull(chosen.get(2));
    }

    /** The page asks for an ID-card photo; the photo (of the given bytes) is posted for OCR. */
    void idCardPhoto(byte[] photo) throws Exception {
        // Granting the camera up front skips the permission request, so takeIdCardPhoto starts the
        // camera directly.
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((ProductWebHandler) sw.getJavascriptInterface("android")).takeIdCardPhoto();
        Intent cam = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        Uri out = cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Places the bytes in the cache directory under the output URI's last segment, where the
        // test expects the app to read the photo.
        Files.write(new File(act.getCacheDir(), out.getLastPathSegment()).toPath(), photo);
        shadowOf(act).receiveResult(cam, Activity.RESULT_OK, null);
        // A dialog shows while the photo is being sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // The dialog must be closed once the toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void idCardPhotoIsRecognisedAndHandedToPage() throws Exception {
        // Starts the shared backend, which answers the OCR request.
        TestSupport.backend();
        open(true);
        idCardPhoto(new byte[]{1, 2, 3});
        TestSupport.await(() -> sw.getLastEvaluatedJavascript() != null);
        // On success the page's onOcrResult is called with a JSON object whose code is "0".
        assertTrue(sw.getLastEvaluatedJavascript().startsWith("onOcrResult({"));
        assertTrue(sw.getLastEvaluatedJavascript().contains("\"code\":\"0\""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An empty photo ends in a different toast instead of a page result.
        idCardPhoto(new byte[0]);
        awaitToast("未收到身份证图片");
    }

    @Test
    public void ocrFailureToastsDefaultOrNetworkMessage() throws Exception {
        // Port 0 lets the system pick a free port; every path answers with code "9".
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            byte[] b = "{\"body\":{\"code\":\"9\"}}".getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        // Points OFFICE_HOST at this server so the OCR request reaches it.
        ECHost.OFFICE_HOST = "http://127.0.0.1:" + s.getAddress().getPort() + "/app";
        open(true);
        idCardPhoto(new byte[]{1});
        // A non-success code gives the default OCR failure toast.
        awaitToast("OCR失败");
        // Stopping the server makes the next request fail at the network level, which gives the
        // network-problem toast.
        s.stop(0);
        idCardPhoto(new byte[]{1});
        awaitToast("您的网络好像有问题");
    }
}
