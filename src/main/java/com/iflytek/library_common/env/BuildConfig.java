package com.iflytek.library_common.env;

/**
 * Build settings of the env package: the environment this build talks to unless a stored override
 * names another (overrides are honoured only when this is not the production environment).
 */
public final class BuildConfig {
  public static final String appEnv = "cnTest";
}
