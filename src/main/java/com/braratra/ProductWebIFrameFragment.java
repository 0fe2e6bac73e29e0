/*
 * Hosts a product web page in a WebView inside a fragment and links it to native features. Links
 * that ProductWebHandler marks for dispatch, and all downloads except some APKs, go to an
 * ACTION_VIEW intent. File-chooser requests with capture enabled start the camera for a video or
 * an image, and photos from the handler's AidPhotoController are sent to an OCR request whose
 * success body is posted back into the page. newInstance fills the fields, onCreateView inflates
 * and caches the layout, then onActivityCreated sets up the header before the WebView and loads
 * pathUrl. Camera results come back through onActivityResult, which passes the captured Uri to the
 * callback held in ProductWebIFrameActivity's static fields and then clears it.
 */
package com.braratra;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.request.OcrAuthRequest;
import com.bean.request.reqbody.OcrAuthReqBody;
import com.bean.response.OcrAuthResp;
import com.bean.response.respbody.OcrAuthRespBody;
import com.bean.response.respbody.ProdDtlRespBody;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.net.OkHttpUtils;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.photo.AidPhotoController;
import com.fenledor.widgets.ViewErrorText;

import java.io.File;
import java.util.List;

public class ProductWebIFrameFragment extends BaseWebFragment implements AidPhotoController.IAidPhotoControllerDelegate {
    /**
     * Layout inflated once in onCreateView and returned again on later calls instead of being
     * inflated anew.
     */
    View mContentView;
    WebView webview;
    public LinearLayout header_navbox;
    /**
     * Page loaded by loadTarget; when it is null, initWebView returns at once, so no WebView,
     * client or handler is ever set up.
     */
    protected String pathUrl;
    protected String title;
    protected boolean hasNavBack;
    protected boolean isShowTitle;
    /**
     * Created in initWebView; onActivityResult passes every result to its aidPhotoController when
     * one exists.
     */
    ProductWebHandler productWebHandler;
    /**
     * Product details passed in through newInstance; only the download listener reads it, through
     * its basic info's isDispart flag.
     */
    ProdDtlRespBody mBody;

    /**
     * Error overlay placed on the WebView's parent; it is shown on a load error and reloads the
     * target when clicked.
     */
    ViewErrorText viewErrorText;


    /**
     * Shows or hides the header box according to isShowTitle. The back box finishes the host
     * activity instead of stepping back in web history, and the title text is set only when a
     * title was given.
     */
    @Override
    protected void initHeaderView(View headerView) {
        super.initHeaderView(headerView);
        if (this.isShowTitle == true) {
            this.vheaderbox.setVisibility(View.VISIBLE);
        } else {
            this.vheaderbox.setVisibility(View.GONE);
        }
        this.vbackbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductWebIFrameFragment.this.getActivity().finish();
            }
        });
        if (this.title != null)
            this.vheadertext.setText(this.title);
    }

    /**
     * Needs the fragment's inflated view, because the WebView and the header_navbox are looked up
     * in it; onActivityCreated calls this after initHeaderView.
     */
    public void initWebView(View view){
        if(this.pathUrl == null)return;

        this.webview = view.findViewById(R.id.webview);
        header_navbox = view.findViewById(R.id.header_navbox);

        // The null check means a second call does not attach a second overlay to the same parent.
        if(this.viewErrorText == null){
            ViewGroup vParent = (ViewGroup)webview.getParent();
            this.viewErrorText = ViewErrorText.attach(vParent, this.getActivity());
            this.viewErrorText.setDelegate(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Loading about:blank first drops the failed page before loadTarget asks for
                    // pathUrl again.
                    ProductWebIFrameFragment.this.webview.loadUrl("about:blank");
                    ProductWebIFrameFragment.this.loadTarget();
                }
            });
        }

        // Shared WebView settings are applied before the handler is registered and the clients are
        // set below.
        CommonUtils.configureWebView(this.webview);
        // The fragment is set as the handler's container and as its photo delegate, so photos
        // picked through the page come back in onResult.
        productWebHandler = ProductWebHandler.add(webview, getActivity());
        productWebHandler.setActivityContainer(this);
        productWebHandler.setAidPhotoControllerDelegate(this);
        webview.setWebViewClient(new WebViewClient(){
            // This older error callback is what reveals the overlay; the newer overload below only
            // calls super, whose platform default passes main-frame errors on to this one.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view,errorCode,description,failingUrl);
                viewErrorText.setVisibility(View.VISIBLE);
            }


            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Dispatch URLs open in an outside activity. True is returned even when
                // startActivity throws, so the WebView never loads those URLs itself; other URLs
                // get the default handling.
                if (ProductWebHandler.isDispatchWebUrl(url) == true) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ProductWebIFrameFragment.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // APK downloads are dropped only when isDispart is non-empty and not "1". For
                // example, isDispart "0" with a URL ending in "/app.apk?v=2" contains ".apk" and
                // is ignored; isDispart "1", empty, or missing product details let it through.
                if (mBody != null && mBody.getBasicInfo() != null) {
                    if (
                            !TextUtils.isEmpty(mBody.getBasicInfo().getIsDispart()) &&
                                    !mBody.getBasicInfo().getIsDispart().equals("1") &&
                                    (url.endsWith(".apk") || url.contains(".apk"))
                    ) {
                        return;
                    }
                }
                // Every download that gets this far is given to whatever app handles ACTION_VIEW
                // for its URL.
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ProductWebIFrameFragment.this.startActivity(intent);
                }
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            // This method has no @Override because it is not public WebChromeClient API; older
            // WebView versions look it up by this signature and pass a single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                boolean isCaptureImg = !TextUtils.isEmpty(capture);
                if (acceptType != null && acceptType.contains("video") && isCaptureImg) {
                    boolean isOk = ProductWebIFrameFragment.this.captureVideoFromCamera();
                    if (isOk == true) {
                        // Kept in a static field so that onActivityResult, on versions before
                        // Lollipop, can give the capture result back.
                        ProductWebIFrameActivity.uploadFile = uploadFile;
                        return;
                    } else {
                        // A grant does nothing here, so capture does not restart; the page has to
                        // open the chooser again once permission exists.
                        XXPermissions.with(ProductWebIFrameFragment.this.getActivity())
                                .permission(Manifest.permission.CAMERA)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        OnPermissionCallback.super.onDenied(permissions, never);
                                    }
                                });
                    }
                }
                if (acceptType != null && acceptType.contains("image") && isCaptureImg) {
                    boolean isOk = ProductWebIFrameFragment.this.captureImageFromCamera();
                    if (isOk == true) {
                        ProductWebIFrameActivity.uploadFile = uploadFile;
                    } else {
                        XXPermissions.with(ProductWebIFrameFragment.this.getActivity())
                                .permission(Manifest.permission.CAMERA)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        OnPermissionCallback.super.onDenied(permissions, never);
                                    }
                                });
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                boolean isCaptureImg = fileChooserParams.isCaptureEnabled();
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // With no accept types, neither camera path is tried and the request goes straight
                // to the default handling.
                if (acceptTypes != null && acceptTypes.length > 0) {
                    boolean hasVideo = false;
                    for (String temp : acceptTypes) {
                        if (temp.contains("video")) {
                            hasVideo = true;
                            break;
                        }
                    }
                    if (hasVideo == true && isCaptureImg) {
                        boolean isOk = captureVideoFromCamera();
                        if (isOk == true) {
                            ProductWebIFrameActivity.filePathCallback = filePathCallback;
                            return true;
                        } else {
                            XXPermissions.with(ProductWebIFrameFragment.this.getActivity())
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {

                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                        }
                                    });
                        }
                    }
                    boolean hasImg = false;
                    for (String temp : acceptTypes) {
                        if (temp.contains("image")) {
                            hasImg = true;
                            break;
                        }
                    }
                    if (hasImg && isCaptureImg) {
                        boolean isOk = captureImageFromCamera();
                        if (isOk == true) {
                            ProductWebIFrameActivity.filePathCallback = filePathCallback;
                            return true;
                        } else {
                            XXPermissions.with(ProductWebIFrameFragment.this.getActivity())
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {

                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                        }
                                    });
                        }
                    }
                }
                // When no capture started, the request is handed back to the default
                // WebChromeClient handling, and no reference to the callback is kept.
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });

        this.loadTarget();
    }


    /**
     * Also called by the error overlay's retry; the null check matches initWebView's early return,
     * so webview is never touched unset.
     */
    protected void loadTarget(){
        if(this.pathUrl == null)return;
        this.webview.loadUrl(this.pathUrl);
    }

    /**
     * Values are written straight into fields rather than an arguments Bundle; a fragment built
     * any other way starts with a null pathUrl and shows no page.
     */
    public static ProductWebIFrameFragment newInstance(String title, String pathUrl, boolean hasNavBack,
                                                       boolean isShowTitle, ProdDtlRespBody mBody){
        ProductWebIFrameFragment fragment = new ProductWebIFrameFragment();
        fragment.title= title;
        fragment.pathUrl = pathUrl;
        fragment.hasNavBack = hasNavBack;
        fragment.isShowTitle = isShowTitle;
        fragment.mBody = mBody;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // getView is non-null here because onCreateView has already returned the cached layout;
        // fonts are reset before the header and WebView read their views.
        super.onActivityCreated(savedInstanceState);
        FontManager.resetFonts(this);
        this.initHeaderView(this.getView());
        this.initWebView(this.getView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the photo controller first, whatever its request code, before the
        // codes below are checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (productWebHandler != null) {
            if (productWebHandler.aidPhotoController != null) {
                productWebHandler.aidPhotoController.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Code 1000 is a contact pick: for each row the display name, the ID and the first phone
        // number of that contact are read. Any pending file-chooser callback is left alone on this
        // path.
        if (requestCode == 1000) {
            if (data == null)return;
            Uri contactData = data.getData();
            ContentResolver contentResolver = getActivity().getContentResolver();
            Cursor c = contentResolver.query(contactData, null, null, null, null);
            try {
                while (c.moveToNext()) {
                    String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                    // Phone rows are filtered by building a CONTACT_ID equality clause from the ID
                    // read above.
                    Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                            null, null);
                    String phone = "";
                    if (phones.moveToNext()) {
                        phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phones.close();
                }
            } finally {
                c.close();
            }
        } else {
            // Code 1001 prefers the Uri in the result intent and falls back to videoUri, because a
            // camera app given EXTRA_OUTPUT may return no data. Code 1002 always uses imageUri.
            // Other codes, or a cancelled capture, leave datas null.
            Uri datas = null;
            if (requestCode == 1001 && Activity.RESULT_OK == resultCode) {
                if (data != null)datas = data.getData();
                if (datas == null)datas = videoUri;
            }
            if (requestCode == 1002 && Activity.RESULT_OK == resultCode)datas = imageUri;
            // The version check matches which static callback the chrome client stored: the array
            // callback from onShowFileChooser or the single-Uri one from openFileChooser.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (ProductWebIFrameActivity.filePathCallback != null) {
                    // A null value is still delivered, so the page's chooser finishes rather than
                    // waiting forever.
                    if (datas != null)ProductWebIFrameActivity.filePathCallback.onReceiveValue(new Uri[]{datas});
                    else ProductWebIFrameActivity.filePathCallback.onReceiveValue(null);
                    // Clearing the callback keeps a later result from being sent to one that has
                    // already been answered, since WebView accepts only one reply per chooser
                    // request.
                    ProductWebIFrameActivity.filePathCallback = null;
                }
            } else {
                if (ProductWebIFrameActivity.uploadFile != null) {
                    if (datas != null) ProductWebIFrameActivity.uploadFile.onReceiveValue(datas);
                    else ProductWebIFrameActivity.uploadFile.onReceiveValue(null);
                    ProductWebIFrameActivity.uploadFile = null;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the cached view is detached from its old container,
        // if it still has one, before being returned again.
        if(mContentView == null){
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mContentView = inflater.inflate(R.layout.activity_product_web_iframe_fragment, container, false);
        }else if (mContentView.getParent() != null) {
            ((ViewGroup)mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }


    @Override
    public void onDestroy() {
        // Child views are removed and loading is stopped, then the WebView is taken out of its
        // parent before destroy. Any Throwable is swallowed so that super.onDestroy, which
        // Fragment requires, still runs.
        try {
            if(this.webview != null){
                this.webview.removeAllViews();
                this.webview.stopLoading();
                ViewGroup vParent = (ViewGroup)this.webview.getParent();
                vParent.removeView(this.webview);
                this.webview.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Output Uris of the latest capture request; onActivityResult uses them when the camera app
     * returns no data.
     */
    public Uri videoUri; public Uri imageUri;
    /**
     * Returns true only when a camera activity was started with request code 1001. The output file
     * goes in the external cache when storage is mounted, otherwise in the internal cache, and is
     * named from the current millisecond time plus ".mp4".
     */
    private boolean captureVideoFromCamera() {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            appCacheDir = getActivity().getExternalCacheDir();
        if (appCacheDir == null)
            appCacheDir = getActivity().getCacheDir();
        final File moviePath = new File(appCacheDir, System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Above Marshmallow a content Uri from FileProvider, with authority packageName +
        // ".fileProvider", is passed instead of a file Uri, because file Uris given to other apps
        // through intents are rejected from Nougat on. That authority must match a provider
        // declared for the app.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            videoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", moviePath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        else {
            videoUri = Uri.fromFile(moviePath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // videoUri is already replaced before this check, so a permission failure still overwrites
        // the previous Uri; false here makes the caller request the camera permission.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "请开启相机权限", Toast.LENGTH_SHORT).show();
            return false;
        }
        // resolveActivity returns null when no installed app can record video, and the method then
        // reports failure without starting anything.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                startActivityForResult(intent, 1001);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Works like captureVideoFromCamera but uses ACTION_IMAGE_CAPTURE, a ".jpg" file, imageUri and
     * request code 1002.
     */
    private boolean captureImageFromCamera() {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            appCacheDir = getActivity().getExternalCacheDir();
        if (appCacheDir == null)
            appCacheDir = getActivity().getCacheDir();
        final File imagePath = new File(appCacheDir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", imagePath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        else {
            imageUri = Uri.fromFile(imagePath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // False here is what makes the chrome client ask for the camera permission; imageUri has
        // already been replaced.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "请开启相机权限", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                startActivityForResult(intent, 1002);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResult(File photoFile, String picture) {
        System.out.println("图片结果为" + picture);
        // The activity is checked again in each network callback, since the response can arrive
        // after the screen has closed.
        if (getActivity() == null || getActivity().isFinishing())return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog loadingDialog = new LoadingDialog(ProductWebIFrameFragment.this.getActivity());
                loadingDialog.show();
                final OcrAuthRequest ocrAuthRequest = new OcrAuthRequest();
                ocrAuthRequest.setHeader(OkHttpUtils.buildReqHeader());
                final OcrAuthReqBody body = new OcrAuthReqBody();
                body.idCardFront = picture;
                ocrAuthRequest.setBody(body);

                OkHttpUtils.doHttpPostOcrRequest(ProductWebIFrameFragment.this.getActivity(), ocrAuthRequest, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        if (ProductWebIFrameFragment.this.getActivity() == null || ProductWebIFrameFragment.this.getActivity().isFinishing())return;
                        // The raw response is parsed with the shared Gson from OkHttpUtils; a
                        // missing body leaves the code null and leads to the failure toast.
                        OcrAuthResp ocrAuthResp = OkHttpUtils.buildGson().fromJson(o.toString(), OcrAuthResp.class);
                        final OcrAuthRespBody respBody = ocrAuthResp.getBody();
                        ProductWebIFrameFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                String errorCode = respBody == null ? null : respBody.code;
                                String errorMessage = respBody == null ? null : respBody.message;
                                if (errorMessage == null) {
                                    errorMessage = "OCR失败";
                                }
                                // Only the exact code "0" counts as success; a null code or any
                                // other value shows errorMessage.
                                if (errorCode != null && "0".equals(errorCode)) {
                                    ProductWebPost.postOcr(ProductWebIFrameFragment.this.getActivity(), ProductWebIFrameFragment.this.webview, respBody);
                                } else {
                                    CommonUtils.toast(ProductWebIFrameFragment.this.getActivity(), errorMessage);
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network error the dialog is dismissed and a fixed
                        // connection-problem message is shown; nothing is sent to the page.
                        if (ProductWebIFrameFragment.this.getActivity() == null || ProductWebIFrameFragment.this.getActivity().isFinishing())return;
                        loadingDialog.dismiss();
                        CommonUtils.toast(ProductWebIFrameFragment.this.getActivity(), "您的网络好像有问题");
                    }
                });
            }
        });
    }
    /**
     * Requires that initWebView has run with a non-null pathUrl, because header_navbox is only
     * assigned there.
     */
    public void showFindTitle(){
        header_navbox.setVisibility(View.VISIBLE);
    }
}
