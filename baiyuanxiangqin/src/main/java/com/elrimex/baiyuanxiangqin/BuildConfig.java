package com.elrimex.baiyuanxiangqin;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.elrimex.baiyuanxiangqin";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "huawei";
    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 1;
}
