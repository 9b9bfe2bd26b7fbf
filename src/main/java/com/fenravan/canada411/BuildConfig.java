package com.fenravan.canada411;

/**
 * Build settings, as the Android build would generate them for a debug build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
