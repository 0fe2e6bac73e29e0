package com;

import android.app.Application;
import android.text.TextUtils;

import com.fenledor.utils.InstallApkUtils;
import com.net.ActivityController;

import java.io.File;

/**
 * The app's Application. Keeps itself in Context for code without a Context at hand, and takes
 * the backend host from the system property "fenledor.host" when it is set.
 */
public class FenleDorApplication extends Application {

    public static FenleDorApplication Context;

    @Override
    public void onCreate() {
        super.onCreate();
        Context = this;
        String host = System.getProperty("fenledor.host");
        if (!TextUtils.isEmpty(host)) {
            ECHost.OFFICE_HOST = host;
        }
        InstallApkUtils.apkPath = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "update.apk").getPath();
    }

    /** Closes every open screen. */
    public void finishAllActivity() {
        ActivityController.getInst().releaseAllAcitivities();
    }
}
