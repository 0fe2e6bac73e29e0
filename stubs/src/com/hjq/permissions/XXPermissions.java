// Stand-in for XXPermissions (com.github.getActivity:XXPermissions): no registry here serves it. It answers at once
// what Android reports granted, and asks Android (through the activity's ActivityResultRegistry) for the rest.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XXPermissions {
    private static int requests;
    private final Context context;
    private final List<String> asked = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext());
    }

    public XXPermissions permission(String permission) {
        asked.add(permission);
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        asked.addAll(permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : asked) {
            boolean ok = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permission);
        }
        if (denied.isEmpty() || !(context instanceof ComponentActivity)) {
            answer(callback, granted, denied);
            return;
        }
        // The user's reply: the permissions granted move from denied to granted; a cancelled request grants none.
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) context).getActivityResultRegistry().register("XXPermissions#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> reply) -> {
                    launcher.get(0).unregister();
                    for (Map.Entry<String, Boolean> entry : reply.entrySet()) {
                        if (entry.getValue() && denied.remove(entry.getKey())) {
                            granted.add(entry.getKey());
                        }
                    }
                    answer(callback, granted, denied);
                }));
        launcher.get(0).launch(denied.toArray(new String[0]));
    }

    private static void answer(OnPermissionCallback callback, List<String> granted, List<String> denied) {
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // The second argument is always false here, unlike the library, which reports whether
            // Android will no longer show the prompt for these permissions.
            callback.onDenied(denied, false);
        }
    }
}
