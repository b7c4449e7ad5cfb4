package com.mirolio.autocut.Utiles;

/**
 * Ad keys and ids. These are placeholders: the real ones come from each network's console.
 */
public class CommonUtilities {

    /**
     * Each value is read at ad setup. CommonBanner uses AM_BANNER and TestDeviceID as they stand
     * here.
     */
    public static final String StartAppKey = "STARTAPP_APP_ID";
    public static final String TestDeviceFB = "FACEBOOK_TEST_DEVICE_HASH";
    public static final String FB_INTERSTITIAL = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static final String TestDeviceID = "ADMOB_TEST_DEVICE_ID";
    public static final String AM_INTERTITIAL = "ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String AM_BANNER = "ADMOB_BANNER_UNIT_ID";
}
