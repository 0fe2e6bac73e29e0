package com.fenledor.activities;

import com.braratra.ProductWebIFrameActivity;

/**
 * The web page under the name its callers use.
 */
public class WebViewActivity extends ProductWebIFrameActivity {
}
