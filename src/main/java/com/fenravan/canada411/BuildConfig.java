package com.fenravan.canada411;

/**
 * Build settings, as the Android build would generate them for a debug build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.fenravan.canada411";
    public static final String BUILD_TYPE = "debug";
}
