/*
 * Initialises the ad SDKs, keeps a progress bar visible, and after a 500 ms delay branches on
 * connectivity: with a connection it runs an interstitial chain, otherwise callHome opens
 * MainActivity at once. In the chain a Facebook error moves on to AdMob and an AdMob load failure
 * moves on to StartApp. Unlike the chain in ShareActivity, each ad here is shown as soon as it
 * loads rather than on a tap. Each dismiss or not-displayed callback ends in callHome, which only
 * acts for the type "start", the only value passed here.
 */
package com.mirolio.autocut.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.mirolio.autocut.R;
import com.mirolio.autocut.Utiles.CommonUtilities;
import com.mirolio.autocut.Utiles.ConnectionDetector;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Splash screen that waits briefly, then tries an interstitial before opening MainActivity.
 * Without a connection it goes straight on.
 */
public class Splash1 extends AppCompatActivity {

    ConnectionDetector cd;
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Static so that the static displayInterstitial can reach it; onDestroy sets it back to null.
     */
    private static InterstitialAd interstitial;
    /**
     * Created by the field initialiser, so it already exists when onCreate runs.
     */
    StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, CommonUtilities.StartAppKey,false);

        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        setContentView(R.layout.activity_splash);

        cd = new ConnectionDetector(this);
        ((ProgressBar) findViewById(R.id.Progress_status)).setVisibility(View.VISIBLE);
        // The progress bar stays visible through the delay and while ads load, until MainActivity
        // opens.
        waitHalfSecond();
    }

    private void waitHalfSecond() {
        // 500 ms; connectivity is checked only when this delay ends, not in onCreate.
        Long millisecond = 500L;
        // The Handler is created on the main thread in onCreate, so the Runnable also runs on the
        // UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cd.isConnectingToInternet()) {
                    loadInterstitialAd("start");
                } else {
                    callHome("start");
                }
            }
        }, millisecond);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Facebook ad, and lets the static AdMob ad no longer hold this activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitial = null;
    }

    /**
     * Only "start" leads anywhere, and any other type returns without opening MainActivity;
     * finish() removes the splash, so back from MainActivity does not return to it.
     */
    private void callHome(String type) {
        if (type.equals("start")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void loadInterstitialAd(final String type) {



        // Chain: Facebook, on error AdMob, on its failure StartApp. Each ad is shown as soon as it
        // loads, and closing it continues to MainActivity.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.FB_INTERSTITIAL);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                callHome(type);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("FB", "Add Error");
                Log.e("FB", ""+adError.getErrorMessage());
                // type is passed on, so the AdMob and StartApp callbacks end in the same callHome
                // call.
                displayAdMobInAd(type);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as it loads, so the splash stays behind the ad until the user
                // dismisses it.
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }

    public void displayAdMobInAd(final String type) {

        try {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final AdRequest request = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome(type);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The error code i is not used; any AdMob failure hands over to StartApp.
                loadStartAppInter(type);
                Log.e("AM", "Add Error");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                // displayInterstitial shows the ad only when isLoaded is true, and its catch
                // swallows any exception.
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        interstitial.loadAd(request);
    }

    /**
     * Static, and reads the static interstitial field.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }

    }

    public void loadStartAppInter(final String type)
    {
        // showAd is called with no loadAd in this class; adHidden and adNotDisplayed both lead to
        // callHome, so the splash moves on whether or not an ad appears.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                callHome(type);
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                callHome(type);
            }
        });
    }
}
