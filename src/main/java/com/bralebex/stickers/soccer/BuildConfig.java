package com.bralebex.stickers.soccer;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bralebex.stickers.soccer";
  public static final String BUILD_TYPE = "release";
  public static final String SERVER_BASE_URL = "https://content.example/packs/";
  public static final int VERSION_CODE = 52;
  public static final String VERSION_NAME = "2.5";
  public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
  public static final String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_ID";
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.bralebex.stickers.soccer.stickercontentprovider";
}
