package com.ixvatro.commonsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.ixvatro.commonsdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 316;
    public static final String VERSION_NAME = "3.1.6";
    public static final String DAGUAN_APP_ID = "YOUR_DAGUAN_APP_ID";
    public static final String DAGUAN_APP_NAME = "YOUR_DAGUAN_APP_NAME";
}
