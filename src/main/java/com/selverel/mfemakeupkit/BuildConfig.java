package com.selverel.mfemakeupkit;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.selverel.mfemakeupkit";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "22.2.0";

    public static final boolean ENABLE_TRACING = false;
}
