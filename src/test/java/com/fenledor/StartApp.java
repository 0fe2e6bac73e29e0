/*
 * Runs the whole app under Robolectric and reports what it shows, with no assertions. A
 * class-level hook starts a local BackendServer and publishes its host in a system property before
 * any test builds the application. The test then launches HomeActivity with the package's launch
 * intent and waits until CacheManager holds both the H5 URL reply and an IP. It pumps the main
 * looper for a while, then prints the non-empty texts of every visible view in the activity and in
 * any showing dialog, and the permissions last requested. Finally it saves a screenshot to
 * target/home.png.
 */
package com.fenledor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.HomeActivity;
import com.net.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Starts the program: the backend stand-in on 127.0.0.1 (port: -Dport, default free), then HomeActivity as
 * the launcher starts it, pointed at the stand-in by the host setting; prints the texts on screen and
 * writes a PNG of the window. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startBackend() {
        // Integer.getInteger falls back to 0 when -Dport is absent or not a number, so the server
        // binds any free port.
        BackendServer backend = BackendServer.start(Integer.getInteger("port", 0));
        System.setProperty("fenledor.host", backend.host()); // read by FenleDorApplication.onCreate
        System.out.println("backend: " + backend.host());
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenledor");
        Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        TestSupport.await(() -> CacheManager.me().getH5UrlResponse() != null && CacheManager.me().getIp() != null);
        // Each of the 100 rounds advances 20 ms of looper time and sleeps 20 ms of real time,
        // about 2 s of each. The real sleep lets replies from network threads arrive, and the next
        // idle delivers them.
        for (int i = 0; i < 100; i++) { // let the tabs' lists and images arrive, and frames run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        StringBuilder texts = new StringBuilder();
        collect(home.getWindow().getDecorView(), texts);
        // Dialogs have their own windows outside the activity's decor view, so they are walked
        // separately, and only those still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) collect(d.getWindow().getDecorView(), texts);
        }
        System.out.println("texts on screen:" + texts);
        System.out.println("permissions asked for: " + String.join(", ", shadowOf(home).getLastRequestedPermission().requestedPermissions));
        // The class's NATIVE graphics mode is what makes this bitmap hold real drawn pixels.
        Bitmap shot = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        File png = new File("target/home.png").getAbsoluteFile();
        // Creates target/ when it does not exist yet, so the stream can open; the mkdirs result is
        // ignored.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /**
     * Depth-first, parent before children. It prunes any subtree whose view or ancestor is not
     * shown. Each TextView subclass (buttons included) with non-empty text adds an indented line.
     */
    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
