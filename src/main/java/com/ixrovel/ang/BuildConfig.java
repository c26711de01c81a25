package com.ixrovel.ang;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ixrovel.ang";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String DISTRIBUTION = "Play Store";
    public static final String FLAVOR = "playstore";
    public static final int VERSION_CODE = 154;
    public static final String VERSION_NAME = "1.5.4";
}
