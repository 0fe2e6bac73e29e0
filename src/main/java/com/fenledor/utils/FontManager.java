package com.fenledor.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** Puts the app's one typeface on every TextView of a screen, fragment or list row. */
public class FontManager {

    public static final Typeface TYPEFACE = Typeface.DEFAULT;

    public static void resetFonts(Activity activity) {
        apply(activity.getWindow().getDecorView());
    }

    public static void resetFonts(Fragment fragment) {
        apply(fragment.getView());
    }

    public static void resetFontPlaceHolder(RecyclerView.ViewHolder holder) {
        apply(holder.itemView);
    }

    private static void apply(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(TYPEFACE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i));
            }
        }
    }
}
