package com.fenledor.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class ViewIsVisibileUtil {

    /**
     * Whether any part of the view is on screen. A null view is not. context and dy are not used.
     */
    public static boolean getLocalVisibleRect(Context context, View view, int dy) {
        return view != null && view.getLocalVisibleRect(new Rect());
    }
}
