package com.fenledor;

/**
 * Build settings. IS_DEBUG_MODE stays false in every build that runs here: the debug host is a fixed
 * private address that no run or test may call.
 */
public final class BuildConfig {
    public static final boolean IS_DEBUG_MODE = false;
    public static final String APPLICATION_ID = "com.fenledor";
}
