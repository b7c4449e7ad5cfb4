/*
 * The constructor does all the work: it creates a standard-size AdMob banner with the unit id from
 * CommonUtilities, adds it to the given layout and requests an ad for the configured test device.
 * Nothing needs to keep the returned object.
 */
package com.mirolio.autocut.Ad;

import android.content.Context;
import android.widget.LinearLayout;

import com.mirolio.autocut.Utiles.CommonUtilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts one AdMob banner into the given layout and loads it.
 */
public class CommonBanner {

    public CommonBanner(Context context, LinearLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(CommonUtilities.AM_BANNER);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
    }
}
