package com.iflytek.library_common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.iflytek.library_common";
  public static final String BUILD_TYPE = "release";
  public static final String appEnv = "jp";
  public static final String DEV_BASE_URL = "http://203.0.113.10:8006/";
  public static final String DEV_CONFIG_URL = "https://config-cn.example/config/client_config_dev.json";
  public static final String DEV_OPS_URL = "http://203.0.113.20:9000/api/v1/";
  public static final String GRAY_BASE_URL = "https://api-gray.example/";
  public static final String GRAY_CONFIG_URL = "https://config-ap.example/config/client_config_beta.json";
  public static final String GRAY_OPS_URL = "http://203.0.113.20:9000/api/v1/";
  public static final String PRODUCT_BASE_URL = "https://api.example/";
  public static final String PRODUCT_CONFIG_URL = "https://config-ap.example/config/client_config_prod.json";
  public static final String PRODUCT_OPS_URL = "https://ops.example/api/v1/";
  public static final String TEST_BASE_URL = "https://test.example/";
  public static final String TEST_CONFIG_URL = "https://config-cn.example/config/client_config_beta.json";
  public static final String TEST_OPS_URL = "http://203.0.113.20:9000/api/v1/";
}
