// Stand-in for Google Mobile Ads' interstitial. There is no ad network here: a load reports no
// fill to the listener set at that moment, unless a test sets fill. A filled ad, when shown,
// reports opened and then closed, as if the user closed it at once. Every callback is posted to
// the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    /** Set only by a test: loads fill. */
    public static boolean fill;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored, so loadAd works without it; the real SDK requires an ad unit ID first.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final AdListener to = listener;
        final boolean filled = fill;
        main.post(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                if (to == null) {
                    return;
                }
                if (filled) {
                    to.onAdLoaded();
                } else {
                    to.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Nothing is shown when no ad is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
