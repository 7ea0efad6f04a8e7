package com.dalvoto.app.hxadistribution;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dalvoto.app.hxadistribution";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 83;
  public static final String VERSION_NAME = "7.2";
  public static final String APPNAME = "hxa_distribution";
  public static final String BASEURL = "http://dist-service.example/";
}
