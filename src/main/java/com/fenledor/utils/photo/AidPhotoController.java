/*
 * Runs a camera capture in three steps. takePhoto asks for the permission, startCamera sends the
 * capture intent pointing at a new cache file, and the host activity must pass its
 * onActivityResult calls here so the file is read and handed on. photoFile is the state shared
 * between starting and the result. delegate must be set before the result arrives, or the photo is
 * not passed on.
 */
package com.fenledor.utils.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Takes a photo with the camera into a cache file and gives the delegate the file and its Base64 content.
 */
public class AidPhotoController {
    public static final int REQUEST_PHOTO = 1003;

    public interface IAidPhotoControllerDelegate {
        void onResult(File photoFile, String picture);
    }

    Activity activity;
    public IAidPhotoControllerDelegate delegate;
    File photoFile;

    public AidPhotoController(Activity activity) {
        this.activity = activity;
    }

    /** Asks for the camera permission (the manifest declares it, so the camera app needs it granted). */
    public void takePhoto() {
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // When the request ends with all false, the camera is not started.
                if (all) startCamera();
            }
        });
    }

    void startCamera() {
        // The file is named by the current millisecond, so each capture writes its own file in the
        // cache directory.
        photoFile = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".fileProvider". It must match a FileProvider
        // declared for the app, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK || delegate == null) return;
        // The whole file is read into one array sized by its length. It is then encoded as a
        // single Base64 line with no line breaks.
        byte[] bytes = new byte[(int) photoFile.length()];
        try (FileInputStream in = new FileInputStream(photoFile)) {
            new DataInputStream(in).readFully(bytes);
            delegate.onResult(photoFile, Base64.encodeToString(bytes, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
