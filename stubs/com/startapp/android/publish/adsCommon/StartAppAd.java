// Stand-in for StartApp's interstitial. There is no ad network here: a load reports no fill,
// unless a test sets fill. Showing a loaded ad reports displayed and then hidden, as if the user
// closed it at once; showing with nothing loaded reports not displayed. Every callback is posted
// to the main looper.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    /** Set only by a test: loads fill. */
    public static boolean fill;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    /** Keeps nothing of the context: activities create this before they are attached. */
    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        final boolean filled = fill;
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = filled;
                if (filled) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final AdDisplayListener listener) {
        final boolean shown = ready;
        ready = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    listener.adDisplayed(StartAppAd.this);
                    listener.adHidden(StartAppAd.this);
                } else {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
    }
}
