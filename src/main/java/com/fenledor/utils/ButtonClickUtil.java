package com.fenledor.utils;

public class ButtonClickUtil {

    private static long lastClick;

    /** True when the previous tap was less than half a second ago. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
