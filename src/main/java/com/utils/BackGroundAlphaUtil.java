package com.utils;

import android.app.Activity;
import android.view.WindowManager;

public class BackGroundAlphaUtil {

    /**
     * Sets the alpha of the activity's window: below 1.0f dims it, 1.0f restores it.
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
