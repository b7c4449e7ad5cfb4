// Stand-in for Facebook Audience Network's interstitial. There is no ad network here: a load
// reports no fill to the listener set at that moment, unless a test sets fill. A filled ad, when
// shown, reports displayed and then dismissed, as if the user closed it at once. Every callback
// is posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    /** Set only by a test: loads fill. */
    public static boolean fill;

    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The placement ID is ignored here; the real SDK loads ads for it.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InterstitialAdListener to = listener;
        final boolean filled = fill;
        main.post(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                if (to == null) {
                    return;
                }
                if (filled) {
                    to.onAdLoaded(InterstitialAd.this);
                } else {
                    to.onError(InterstitialAd.this, new AdError("No fill"));
                }
            }
        });
    }

    /** Drops the listener and any loaded ad. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** False, and nothing shown, when no ad is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
