package com.daltedor.wameiji;

/**
 * 构建信息配置
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rym.door";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ali";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "1.6.2";
}
