package com.selvaza.poolpro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gamegou.billiards";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "devChannelGooglePlay";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "2.3.6";
  public static final String FLAVOR_service = "dev";
  public static final String FLAVOR_channel = "channelGooglePlay";
  public static final boolean USE_FACEBOOK = true;
  public static final boolean USE_GOOGLEPLAY = true;
  public static final boolean USE_GOOGLEIAB = true;
  public static final String CHANNEL = "GOOGLEPLAY";
  public static final String SUB_CHANNEL = "0";
}
