package com.pro.fra.com.ami;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
