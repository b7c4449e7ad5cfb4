// Stand-in for Facebook Audience Network's settings. With no ad network here, test devices change
// nothing.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
