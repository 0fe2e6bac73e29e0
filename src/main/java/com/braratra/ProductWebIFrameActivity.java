package com.braratra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.base.activitys.BaseActivity;
import com.fenledor.R;

/**
 * Holds ProductWebIFrameFragment for the extras "title", "data" (the address) and "status" (show the header).
 */
public class ProductWebIFrameActivity extends BaseActivity {
    public static ValueCallback<Uri> uploadFile;
    public static ValueCallback<Uri[]> filePathCallback;
    ProductWebIFrameFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_web_iframe);
        Intent it = getIntent();
        fragment = ProductWebIFrameFragment.newInstance(it.getStringExtra("title"), it.getStringExtra("data"),
                true, it.getBooleanExtra("status", false), null);
        getSupportFragmentManager().beginTransaction().replace(R.id.vcontainer, fragment).commit();
    }

    /** Results of requests the activity started (the ID-card photo) go to the fragment too. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
