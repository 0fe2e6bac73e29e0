/*
 * Reads and writes string values in the private "fenledor" preferences file, each write applied
 * asynchronously.
 */
package com.net.db;

import android.content.Context;
import android.content.SharedPreferences;

/** String values kept in the app's SharedPreferences. */
public class DBPreferences {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("fenledor", Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key) {
        // Returns null when the key has never been written.
        return prefs(context).getString(key, null);
    }

    public static void writeString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
