/*
 * Shows the finished image whose path is held in Glob.shareuri, lets the user share it to single
 * apps or through a system chooser, and puts an interstitial ad in front of the home button. Each
 * onResume with a connection builds a fresh LoadAds, clears the three ready flags and starts its
 * ad chain, whose listeners set FbInter, AmInter or SpInter as a network loads. onClick reads
 * those flags to choose which ad to show, records MainActivity as the destination, and the ad's
 * close callback then calls openDestination to start it. With no loaded ad, or no LoadAds at all,
 * home opens at once.
 */
package com.mirolio.autocut.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirolio.autocut.Ad.CommonBanner;
import com.mirolio.autocut.R;
import com.mirolio.autocut.Utiles.CommonUtilities;
import com.mirolio.autocut.Utiles.ConnectionDetector;
import com.mirolio.autocut.Utiles.Glob;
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
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.File;

/**
 * A single onClick serves the back button, the home button and every share button, dispatching on
 * the view id.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvFinalImagePath;
    /**
     * Share targets, each registered in bindview with this activity as its click listener.
     */
    private ImageView iv_whatsapp,iv_facebook,iv_instragram,iv_Hike,iv_more,iv_tiwetter;
    /**
     * Rebuilt at the start of every onClick, so a package set by an earlier click never carries
     * over to the next one.
     */
    Intent shareIntent;
    /**
     * Checked in onResume; without a connection no LoadAds is made, and loadAds and the flags keep
     * whatever values they had before.
     */
    ConnectionDetector connectionDetector;
    Activity activity;
    Context context;
    private ImageView finalimg,Iv_back_save;
    ImageView Iv_home;

    /**
     * Null until the first onResume that finds a connection; onClick treats null as having no ad
     * and opens home directly.
     */
    LoadAds loadAds;
    /**
     * Set by the load callbacks in LoadAds and cleared when onResume replaces it, so a flag
     * always speaks of the current LoadAds.
     */
    private Boolean FbInter = false ;
    /**
     * Set when the AdMob load succeeds, which is only attempted after the Facebook load reported
     * an error.
     */
    private Boolean AmInter = false ;
    /**
     * Set when StartApp receives an ad, the last step of the chain; onClick also requires isReady
     * before using it.
     */
    private Boolean SpInter = false ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        StartAppSDK.init(ShareActivity.this, CommonUtilities.StartAppKey,true);
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Must run after setContentView, because every findViewById inside it looks up views in
        // that layout.
        bindview();

        connectionDetector = new ConnectionDetector(this);
        activity = ShareActivity.this;
        context = ShareActivity.this;

        LinearLayout banner = (LinearLayout)findViewById(R.id.banner);
        // The banner container is handed to CommonBanner; the object is not kept, so nothing in
        // this class refers back to it.
        new CommonBanner(ShareActivity.this,banner);
    }

    /**
     * Finds each view, wires its listener and fills the preview and the path label from
     * Glob.shareuri; onCreate calls it once.
     */
    private void bindview() {
        Iv_back_save = (ImageView)findViewById(R.id.Iv_back_save);
        Iv_back_save.setOnClickListener(this);
        Iv_home = (ImageView)findViewById(R.id.Iv_home);
        Iv_home.setOnClickListener(this);

        finalimg = (ImageView)findViewById(R.id.finalimg);
        // Here shareuri is parsed as a URI string, while onClick and opendialog treat the same
        // value as a file path through Uri.fromFile.
        finalimg.setImageURI(Uri.parse(Glob.shareuri));
        // Tapping the preview opens a translucent, title-less dialog that shows the same image at
        // full screen size.
        finalimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(ShareActivity.this, android.R.style.Theme_Translucent);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The factor of 1.0 keeps the full pixel size, so metrics of 1080 by 1920 give a
                // 1080 by 1920 dialog window that covers the display.
                int height = (int) ((metrics.heightPixels * 1.0));
                int width = (int) ((metrics.widthPixels * 1.0));
                // The no-title feature has to be requested before setContentView, since the
                // platform rejects feature requests once content is added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                dialog.getWindow().setLayout(width, height);
                // Touching outside closes the dialog; its window is not kept, so each tap on the
                // preview builds a new one.
                dialog.setCanceledOnTouchOutside(true);
                ImageView img = (ImageView) dialog.findViewById(R.id.iv_image);
                img.setImageURI(Uri.parse(Glob.shareuri));
                dialog.show();
            }
        });


        tvFinalImagePath = (TextView)findViewById(R.id.tvFinalImagePath);
        // The label shows the raw text of shareuri, exactly as stored.
        tvFinalImagePath.setText(Glob.shareuri);

        iv_whatsapp = (ImageView) findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);
        iv_facebook = (ImageView) findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);
        iv_instragram = (ImageView) findViewById(R.id.iv_instragram);
        iv_instragram.setOnClickListener(this);
        iv_Hike = (ImageView) findViewById(R.id.iv_Hike);
        iv_Hike.setOnClickListener(this);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        iv_tiwetter = (ImageView) findViewById(R.id.iv_tiwetter);
        iv_tiwetter.setOnClickListener(this);

        Animation startAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.blink);
        // The blink animation runs on the home button, the one button whose path can pass through
        // an interstitial.
        Iv_home.startAnimation(startAnimation);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        // Common share intent: ACTION_SEND with the image as EXTRA_STREAM and a caption of folder
        // name plus app link; each app case below only adds a package.
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.Edit_Folder_name+" Created By : "+Glob.app_link);
        // The stream is a file URI built from the path in shareuri, so the receiving app gets the
        // file location rather than a content URI.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));

        switch (view.getId()) {
            // Back only finishes this activity, without showing an ad.
            case R.id.Iv_back_save:
                finish();
                break;
            case R.id.Iv_home:
                // Show a loaded interstitial first; the ad's close callback opens MainActivity
                if(loadAds != null)
                {
                    // The checks follow the load chain order: a later network is only loaded after
                    // the earlier one failed, so the first true flag names the ad that actually
                    // loaded.
                    if(FbInter)
                    {
                        loadAds. interstitialAd.show();
                        // Set right after show(); openDestination reads it only when the ad is
                        // closed, which happens after this handler returns.
                        loadAds.setDestination(MainActivity.class);

                    }else if(AmInter)
                    {
                        // AdMob's onAdClosed also ends in openDestination, so the destination is
                        // set here in the same way as for Facebook.
                        loadAds. interstitial.show();
                        loadAds.setDestination(MainActivity.class);
                    }else if(SpInter && loadAds.startAppAd.isReady())
                    {
                        // A StartApp ad that is no longer ready is passed over, and the last
                        // branch opens home without it.
                        loadAds.setDestination(MainActivity.class);
                        loadAds.StartAppShowAds();
                    }else
                    {
                        // Flags are all false, for example while the chain is still loading: home
                        // opens at once rather than waiting for an ad.
                        Intent intent = new Intent(ShareActivity.this,MainActivity.class);
                        startActivity(intent);
                    }
                }else
                {
                    // No connection has been seen at any resume so far, so no ad exists and home
                    // opens directly.
                    Intent intent = new Intent(ShareActivity.this,MainActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.iv_Hike:
                try {
                    // setPackage limits the intent to one app; if that app is not installed,
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // toast.
                    shareIntent.setPackage("com.bsb.hike");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_facebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_instragram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_more: {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.Edit_Folder_name+" Create By : "+Glob.app_link);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                // createChooser makes the system show its app picker every time instead of using a
                // remembered default app.
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
            }

            case R.id.iv_tiwetter:
                try {
                    shareIntent.setPackage("com.twitter.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_whatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    /**
     * Runs on first show and again on every return, such as coming back from MainActivity or from
     * a share target, so each visit starts a new ad chain.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (connectionDetector.isConnectingToInternet()) {
            loadAds = new LoadAds(ShareActivity.this);
            // Flags are cleared as soon as the old LoadAds is replaced, so a tap before the new
            // chain loads opens home directly.
            FbInter = AmInter = SpInter = false;
            loadAds.loadInterstitialAd();
        }

    }

    /**
     * Builds the same full-screen preview as the tap handler in bindview, but loads the image
     * through Uri.fromFile, treating shareuri as a file path.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = (int) ((metrics.heightPixels * 1.0));
        int width = (int) ((metrics.widthPixels * 1.0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.activity_full_screen_view);
        dialog.getWindow().setLayout(width, height);
        dialog.setCanceledOnTouchOutside(true);
        ImageView img = (ImageView) dialog.findViewById(R.id.iv_image);
        img.setImageURI(Uri.fromFile(new File(Glob.shareuri)));
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // Back takes the activity's default handling followed by finish(), and no ad is shown on
        // this path.
        super.onBackPressed();
        finish();
    }

    // Loads interstitials with fallback: Facebook, then AdMob, then StartApp
    public class LoadAds
    {

        /**
         * Used to build the Facebook and AdMob ads and the destination intent; onResume passes
         * this activity.
         */
        Context context;
        /**
         * One field per network, filled only when the chain reaches that step; onClick reads
         * interstitialAd, interstitial and startAppAd directly.
         */
        InterstitialAd interstitial;
        com.facebook.ads.InterstitialAd interstitialAd;
        StartAppAd startAppAd;
        /**
         * Null until setDestination is called; openDestination builds its intent from it.
         */
        Class destination;

        public LoadAds(Context context) {
            this.context = context;
        }

        /**
         * Must be set before any close callback fires, since openDestination launches this class.
         */
        public void setDestination(Class destination) {
            this.destination = destination;
        }

        /**
         * First step of the chain: success only sets FbInter, leaving the ad loaded until onClick
         * shows it, and only onError moves on to AdMob.
         */
        public void loadInterstitialAd() {

            interstitialAd = new com.facebook.ads.InterstitialAd(context, CommonUtilities.FB_INTERSTITIAL);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Navigation happens here, after the user closes the Facebook ad.
                    openDestination();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e("FB", "Add Error");
                    Log.e("FB", ""+adError.getErrorMessage());
                    // Any Facebook error, whatever its message, hands over to AdMob.
                    displayAdMobInAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    FbInter = true;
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

        /**
         * Second step of the chain, called only from the Facebook onError callback.
         */
        public void displayAdMobInAd() {

            try {
                interstitial = new InterstitialAd(context);
                interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The request marks the configured test device and is used for the single load call
            // below.
            final AdRequest request = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    openDestination();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // An AdMob failure hands over to StartApp, the last network; the error code i
                    // is not used.
                    loadStartAppInter();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                    AmInter = true;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            interstitial.loadAd(request);
        }
        /**
         * Last step: it loads without showing; success sets SpInter, and a failed receive only
         * logs, leaving SpInter false so home opens directly.
         */
        public void loadStartAppInter()
        {
            // Built from the outer activity rather than from the stored context.
            startAppAd = new StartAppAd(ShareActivity.this);
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                    SpInter = true;
                    Log.e("Start", "onReceiveAd");
                }

                @Override
                public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                    Log.e("Start", "onFailedToReceiveAd");


                }
            });
        }

        /**
         * onClick calls this only after isReady returned true and after the destination has been
         * set.
         */
        public void StartAppShowAds()
        {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    Log.e("Start", "adHidden");
                    // Closing the ad or failing to show it both end in openDestination, so the user
                    // still reaches the destination.
                    openDestination();
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    Log.e("Start", "adDisplayed");
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                    Log.e("Start", "adClicked");
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    Log.e("Start", "adNotDisplayed");
                    openDestination();
                }
            });
        }

        /**
         * Starts the destination from the stored context; nothing here finishes ShareActivity, so
         * it stays on the back stack behind MainActivity.
         */
        public void openDestination() {

            startActivity(new Intent(context, destination));

        }

    }
}
