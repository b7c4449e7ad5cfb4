/*
 * Runs the edit screen between the erase step and the sticker step: it shows the shared bitmap
 * from Glob.bitmap in a frame, lets the user pick a background image and a semi-transparent
 * overlay from horizontal lists, and sends the image to EraseActivity and back. On done, the whole
 * main_frame is drawn into a bitmap, trimmed to its non-transparent pixels and stored in
 * Glob.finalBitmap before StickerActivity opens. The inner LoadAds class runs a fallback chain of
 * interstitial loads, Facebook then AdMob then StartApp, whose callbacks set the three flags that
 * the done handler reads. The handler then either shows an ad and leaves the move to
 * StickerActivity to that ad's close callback, or starts StickerActivity directly.
 */
package com.mirolio.autocut.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirolio.autocut.Ad.CommonBanner;
import com.mirolio.autocut.Adapter.FontList_Adapter;
import com.mirolio.autocut.Adapter.OverlayAdpter;
import com.mirolio.autocut.Adapter.StickerAdapter;
import com.mirolio.autocut.Model.overlayModel;
import com.mirolio.autocut.MyTouch.FrontOnMultitouch;
import com.mirolio.autocut.R;
import com.mirolio.autocut.SubFiles.OnTouch;
import com.mirolio.autocut.SubFiles.ParamsType;
import com.mirolio.autocut.Utiles.CommonUtilities;
import com.mirolio.autocut.Utiles.ConnectionDetector;
import com.mirolio.autocut.Utiles.Glob;
import com.mirolio.autocut.stickerView.StickerView;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Serves as the click listener for every clickable view wired in bindview, so all toolbar and
 * close buttons are handled by the single switch in onClick.
 */
public class BikeActivity extends AppCompatActivity implements View.OnClickListener {

    FrameLayout main_frame, FLText;
    ImageView main_image, back, frame2, colorpic, frame3;
    LinearLayout done, listbike, frame, listframe, eraser, effict, liststicker, setdata, text, effect_list, bike, overlay, overlay_list, ll_Editlayer, sticker;
    HorizontalListView bikelist, framelist, fmsticker, fmoverlay, hlstickerlist;
    ArrayList<Integer> stikerlist2;
    private StickerAdapter stickerAdaptr;
    /**
     * Static, so it holds the image currently being edited across instances; onCreate and
     * onActivityResult both refresh it from Glob.bitmap before the derived bitmaps are rebuilt.
     */
    public static Bitmap Edit_bit;
    private Bitmap bit, bit1;
    /**
     * Size of Edit_bit, taken in onCreate; bitmap() reads both fields, so they must be set before
     * it runs.
     */
    private int width, hight;
    Context context;
    TextView TV_Text, ed_done, btn;
    private int currentBackgroundColor = Color.WHITE;
    private SeekBar size;
    SeekBar overlay_seekbar;
    private Spinner spinnerFont;

    FrameLayout llSticker;
    RadioGroup mRG, radio;
    RadioButton radiobike, radiophoto;
    private StickerView mCurrentView;
    private Shader shader;
    ImageView edittxt, closesticker, closeframe, overlayimage, close_overlay, closebike, imageView1, dailog_close;
    private Random mRandom = new Random();
    Activity activity;
    private GradientManager mGradientManager;
    public String etData, str;
    private Integer stickerId;
    ArrayList<Typeface> fontList;
    private FontList_Adapter adapterFont;
    private EditText ET_text;
    public Bitmap finalBitmapText;
    private int mWidth;
    private int mHeight;
    private ArrayList<View> mViews = new ArrayList<View>();
    OnTouch onTouch = new RemoveBorderTouch();
    int textSize = 30;
    /**
     * Each list is rebuilt whenever its panel is opened, and the item click listeners index into
     * the same list instance the adapter was given, so a position always maps to the entry that
     * was shown.
     */
    ArrayList<overlayModel> bikearrylist, backgrlist, overlaylist;

    // Ads

    LoadAds loadAds;
    ConnectionDetector connectionDetector;
    /**
     * Each flag is set to true only by its network's load callback and reset to false on every
     * onResume; the done handler reads them to choose which ad to show.
     */
    private Boolean FbInter = false, AmInter = false, SpInter = false;
    /**
     * Created with its message, but not shown anywhere in this class.
     */
    ProgressDialog progressDialog;

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike);


        // The ad SDKs are started before any ad work, because onResume builds LoadAds and begins
        // loading right after onCreate returns.
        StartAppSDK.init(this, CommonUtilities.StartAppKey, true);
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);


        showadclintintitial();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Edit_bit must be filled before bindview and before its width and height are read on the
        // next lines; a null Glob.bitmap here makes getWidth throw.
        Edit_bit = Glob.bitmap;
        bindview();
        width = Edit_bit.getWidth();
        hight = Edit_bit.getHeight();

        // bitmap() reads width and hight, so this call only works after the two lines above have
        // run.
        bit = bitmap();

        // bit1 is the horizontally mirrored copy of the cropped bitmap bit.
        bit1 = prescale(bit);

        setBitmap();

        connectionDetector = new ConnectionDetector(this);
        activity = this;
        context = this;

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Wait For Some Time");

        LinearLayout Bike_Banner = (LinearLayout) findViewById(R.id.banner);
        new CommonBanner(BikeActivity.this, Bike_Banner);

    }

    /**
     * Shows the current Edit_bit; called after each rebuild so the view matches the latest erased
     * image.
     */
    private void setBitmap() {
        main_image.setImageBitmap(Edit_bit);

    }

    /**
     * Builds a canvas 80% wide and 70% high and draws the whole Edit_bit scaled into a rectangle
     * 90% of its size, so the parts past the canvas edge are clipped. For a 1000x800 image, the
     * canvas is 800x560, the image is drawn into 900x720, and its right 100 and bottom 160 scaled
     * pixels fall outside.
     */
    @SuppressWarnings("deprecation")
    private Bitmap bitmap() {
        System.out.println();
        Bitmap b = Bitmap.createBitmap((int) (width * 0.8),
                (int) (hight * 0.7), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawBitmap(Edit_bit, null, new Rect(0, 0, (int) (width * 0.9),
                (int) (hight * 0.9)), new Paint());
        return b;
    }

    /**
     * preScale(-1, 1) flips along the x axis; Bitmap.createBitmap with a matrix moves the result
     * back into positive coordinates, so the output keeps the input's size. Density is then fixed
     * to the default 160 dpi so the copy is not rescaled on draw.
     */
    private Bitmap prescale(Bitmap b2) {

        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap bitmap = Bitmap.createBitmap(b2, 0, 0, b2.getWidth(),
                b2.getHeight(), matrix, false);
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return bitmap;
    }


    /**
     * Looks up every view and attaches listeners; it must run after setContentView, or
     * findViewById returns null and the first setOnClickListener throws.
     */
    @SuppressWarnings("deprecation")
    private void bindview() {

        frame3 = (ImageView) findViewById(R.id.frame3);
        main_image = (ImageView) findViewById(R.id.main_image); //edit image
        // Shows Glob.bitmap at once; setBitmap later sets the same image again from Edit_bit.
        main_image.setImageBitmap(Glob.bitmap);
        // Touch gestures go to main_image at the start; the radio listener below puts them back on
        // it after they have been handed to frame2.
        main_image.setOnTouchListener(new FrontOnMultitouch());
        frame2 = (ImageView) findViewById(R.id.frame2); //frame overlay


        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        listbike = (LinearLayout) findViewById(R.id.listbike);
        bikelist = (HorizontalListView) findViewById(R.id.bikelist); // list of bikes
        listframe = (LinearLayout) findViewById(R.id.listframe);
        framelist = (HorizontalListView) findViewById(R.id.framelist); // list of decoration

        eraser = (LinearLayout) findViewById(R.id.eraser);
        eraser.setOnClickListener(this);
        frame = (LinearLayout) findViewById(R.id.frame);
        frame.setOnClickListener(this);


        done = (LinearLayout) findViewById(R.id.done);
        done.setOnClickListener(this);


        closeframe = (ImageView) findViewById(R.id.closeframe);
        closeframe.setOnClickListener(this);
        closebike = (ImageView) findViewById(R.id.closebike);
        closebike.setOnClickListener(this);


        liststicker = (LinearLayout) findViewById(R.id.liststicker);
        fmsticker = (HorizontalListView) findViewById(R.id.fmsticker);
        main_frame = (FrameLayout) findViewById(R.id.main_frame);  /// edit image and sticker layout
        main_frame.setOnClickListener(this);


        radio = (RadioGroup) findViewById(R.id.radio);
        radiophoto = (RadioButton) findViewById(R.id.radiophoto);

        overlay = (LinearLayout) findViewById(R.id.overlay);
        overlay.setOnClickListener(this);

        overlay_seekbar = (SeekBar) findViewById(R.id.overlay_seekbar);
        overlayimage = (ImageView) findViewById(R.id.overlayimage);
        fmoverlay = (HorizontalListView) findViewById(R.id.fmoverlay);
        overlay_list = (LinearLayout) findViewById(R.id.overlay_list);
        close_overlay = (ImageView) findViewById(R.id.close_overlay);
        close_overlay.setOnClickListener(this);

        // Only radiophoto gets a listener, and it only acts when checked, moving touch back to the
        // photo.
        radiophoto.setOnCheckedChangeListener(new MainCheckListener());

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.eraser:
                Intent it = new Intent(BikeActivity.this, EraseActivity.class);
                // Request code 1 is the value onActivityResult matches to reload the erased image.
                startActivityForResult(it, 1);

                break;


            case R.id.back:
                finish();
                break;


            case R.id.frame:
                // Toggles the background panel: a second tap on the frame button hides it again.
                if (listframe.getVisibility() == View.VISIBLE) {
                    listframe.setVisibility(View.GONE);
                } else {
                    listframe.setVisibility(View.VISIBLE);
                }
                // Runs on every tap, showing or hiding alike, so the background adapter and its
                // list are rebuilt each time.
                ShowDialogBackground();
                break;

            case R.id.closeframe:
                listframe.setVisibility(View.GONE);


                break;





            case R.id.done:

                // The snapshot is taken before any ad is shown, so the image passed on is the one
                // on screen at the tap. CropBitmapTransparency returns null when every pixel is
                // transparent, and that null is stored as is.
                Glob.finalBitmap = getbitmap(main_frame);
                // Ads are tried in a fixed order, Facebook then AdMob then StartApp, using the
                // flags set by their load callbacks; each shown ad opens StickerActivity from its
                // dismiss callback through openDestination instead of starting it here.
                if (loadAds != null) {
                    if (FbInter) {
                        loadAds.interstitialAd.show();
                        loadAds.setDestination(StickerActivity.class);
                    } else if (AmInter) {
                        loadAds.interstitial.show();
                        loadAds.setDestination(StickerActivity.class);
                    } else if (SpInter && loadAds.startAppAd.isReady()) {
                        // A StartApp ad that loaded earlier but is not ready now is passed over, and
                        // the last branch opens stickers without it.
                        loadAds.setDestination(StickerActivity.class);
                        loadAds.StartAppShowAds();

                    } else {
                        startActivity(new Intent(BikeActivity.this, StickerActivity.class));
                    }
                } else {
                    startActivity(new Intent(BikeActivity.this, StickerActivity.class));
                }

                break;

            case R.id.overlay:

                onTouch.removeBorder();
                // Toggles the overlay panel the same way the frame button toggles the background
                // panel.
                if (overlay_list.getVisibility() == View.VISIBLE) {
                    overlay_list.setVisibility(View.GONE);
                } else {
                    overlay_list.setVisibility(View.VISIBLE);
                }

                // Rebuilds overlaylist and its adapter, so the list instance that
                // OverlayItemClickListener reads always matches the items shown.
                showoverlaylist();

                // Resets the slider on each open; 50 maps to an overlay alpha of 50/650, about
                // 0.077, through OverlaySeekBarListener. The listener is attached on the next
                // line, so this reset does not pass through it, and the overlay keeps its current
                // alpha until the slider moves.
                overlay_seekbar.setProgress(50);

                overlay_seekbar
                        .setOnSeekBarChangeListener(new OverlaySeekBarListener());

                fmoverlay.setOnItemClickListener(new OverlayItemClickListener());
                break;
            case R.id.close_overlay:

                overlay_list.setVisibility(View.GONE);
                break;

            case R.id.closebike:

                listbike.setVisibility(View.GONE);
                break;


            case R.id.closesticker:

                liststicker.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    @SuppressLint("WrongConstant")
    public void VisibilityGone() {

        listbike.setVisibility(View.GONE);
        listframe.setVisibility(View.GONE);
        liststicker.setVisibility(View.GONE);
        overlay_list.setVisibility(View.GONE);

    }

    /**
     * Entry 0 pairs the none thumbnail with a transparent drawable, so picking the first item
     * clears the overlay. The other fifteen entries each pair a thumbnail with its full overlay
     * image, and getFrame supplies the image set on overlayimage.
     */
    private void showoverlaylist() {
        overlaylist = new ArrayList<overlayModel>();
        overlaylist.add(new overlayModel(R.drawable.none, R.drawable.trans));
        overlaylist.add(new overlayModel(R.drawable.tm_over_1, R.drawable.over1));
        overlaylist.add(new overlayModel(R.drawable.tm_over_2, R.drawable.over2));
        overlaylist.add(new overlayModel(R.drawable.tm_over_3, R.drawable.over3));
        overlaylist.add(new overlayModel(R.drawable.tm_over_4, R.drawable.over4));
        overlaylist.add(new overlayModel(R.drawable.tm_over_5, R.drawable.over5));
        overlaylist.add(new overlayModel(R.drawable.tm_over_6, R.drawable.over6));
        overlaylist.add(new overlayModel(R.drawable.tm_over_7, R.drawable.over7));
        overlaylist.add(new overlayModel(R.drawable.tm_over_8, R.drawable.over8));
        overlaylist.add(new overlayModel(R.drawable.tm_over_9, R.drawable.over9));
        overlaylist.add(new overlayModel(R.drawable.tm_over_10, R.drawable.over10));
        overlaylist.add(new overlayModel(R.drawable.tm_over_11, R.drawable.over11));
        overlaylist.add(new overlayModel(R.drawable.tm_over_12, R.drawable.over12));
        overlaylist.add(new overlayModel(R.drawable.tm_over_13, R.drawable.over13));
        overlaylist.add(new overlayModel(R.drawable.tm_over_14, R.drawable.over14));
        overlaylist.add(new overlayModel(R.drawable.tm_over_15, R.drawable.over15));
        fmoverlay.setAdapter(new OverlayAdpter(this, overlaylist));

    }

    /**
     * Rebuilds backgrlist first, because BackgroundItemClickListener reads that field by position
     * and must see the list the adapter now holds.
     */
    private void ShowDialogBackground() {

        BackgroundArrayList();
        framelist.setAdapter(new OverlayAdpter(this, backgrlist));
        framelist.setOnItemClickListener(new BackgroundItemClickListener());
    }

    /**
     * The same drawable serves as both thumbnail and frame, so the list shows the backgrounds
     * themselves.
     */
    private void BackgroundArrayList() {
        backgrlist = new ArrayList<overlayModel>();
        backgrlist.add(new overlayModel(R.drawable.b1, R.drawable.b1));
        backgrlist.add(new overlayModel(R.drawable.b2, R.drawable.b2));
        backgrlist.add(new overlayModel(R.drawable.b3, R.drawable.b3));
        backgrlist.add(new overlayModel(R.drawable.b4, R.drawable.b4));
        backgrlist.add(new overlayModel(R.drawable.b5, R.drawable.b5));
        backgrlist.add(new overlayModel(R.drawable.b6, R.drawable.b6));
        backgrlist.add(new overlayModel(R.drawable.b7, R.drawable.b7));
        backgrlist.add(new overlayModel(R.drawable.b8, R.drawable.b8));
        backgrlist.add(new overlayModel(R.drawable.b9, R.drawable.b9));
        backgrlist.add(new overlayModel(R.drawable.b10, R.drawable.b10));
        backgrlist.add(new overlayModel(R.drawable.b11, R.drawable.b11));
        backgrlist.add(new overlayModel(R.drawable.b12, R.drawable.b12));
        backgrlist.add(new overlayModel(R.drawable.b13, R.drawable.b13));
        backgrlist.add(new overlayModel(R.drawable.b14, R.drawable.b14));
        backgrlist.add(new overlayModel(R.drawable.b15, R.drawable.b15));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever resultCode comes back, so a cancelled erase still reloads from
        // Glob.bitmap.
        switch (requestCode) {
            // Request code 1 is the one used when starting EraseActivity; Edit_bit takes the
            // erased Glob.bitmap, the mirrored and cropped bitmaps are rebuilt from it, and
            // setBitmap shows it.
            case 1:
                Edit_bit = Glob.bitmap;
                bit = bitmap();

                bit1 = prescale(bit);

                setBitmap();

                break;

            default:
                break;
        }

    }

    private void colordailog() {

        ColorPickerDialogBuilder
                .with(this)
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                }).setPositiveButton("ok", new ColorPickListener())
                .setNegativeButton("cancel", new CancelClickListener())
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();
    }

    class ColorPickListener implements ColorPickerClickListener {

        @Override
        public void onClick(DialogInterface dialog, int lastSelectedColor,
                            Integer[] allColors) {

            TV_Text.getPaint().setMaskFilter(null);
            TV_Text.getPaint().setShader(null);

            TV_Text.setTextColor(lastSelectedColor);
            StringBuilder sb = null;
            if (allColors != null) {
                for (Integer color : allColors) {

                    if (color == null)
                        continue;
                    if (sb == null)
                        sb = new StringBuilder("Color List:");
                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());

                }
            }
        }
    }

    class CancelClickListener implements
            DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    /**
     * Sets the chosen background on frame3, the layer inside main_frame that the done snapshot
     * captures with the photo.
     */
    class BackgroundItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            frame3.setImageResource(backgrlist.get(position).getFrame());

        }

    }

    /**
     * Renders the view at its laid-out size into a new ARGB_8888 bitmap and trims it. Before
     * layout, the width or height is 0, and Bitmap.createBitmap throws IllegalArgumentException
     * for a zero dimension.
     */
    private Bitmap getbitmap(View v) {

        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return CropBitmapTransparency(b);
    }


    /**
     * Scans every pixel to find the bounding box of pixels with alpha above 0, then copies just
     * that box. For a 100x100 source whose only visible pixels lie between x=10..59 and y=20..39,
     * the result is 50x20 taken from (10, 20).
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // The minimums start past the last index and the maximums at -1, so the first visible
        // pixel sets all four bounds.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // A packed ARGB int keeps alpha in the top byte; shifting by 24 and masking with
                // 255 gives 0..255, and the mask removes the sign bits from the shift.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // When no pixel is visible, maxX stays at -1, below minX, so the empty case is caught here
        // before createBitmap gets a non-positive width.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Reacts only to the checked state, putting the multitouch listener back on main_image and
     * taking it off frame2, so only one layer moves at a time.
     */
    class MainCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {

                main_image.setOnTouchListener(new FrontOnMultitouch());
                frame2.setOnTouchListener(null);

            }

        }
    }

    class RemoveBorderTouch implements OnTouch {
        @Override
        public void removeBorder() {
        }
    }

    class OverlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Alpha is progress divided by 650, so a progress of 325 gives 0.5 and 650 gives full
            // opacity; the float cast avoids integer division, which would yield 0 below 650.
            overlayimage.setAlpha((float) progress / 650);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class BikeItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            frame2.setImageResource(bikearrylist.get(position).getFrame());

        }
    }

    class OverlayItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Positions match overlaylist because both the adapter and this listener are set up
            // from the same showoverlaylist call.
            overlayimage.setImageResource(overlaylist.get(position).getFrame());
        }

    }

    class FrameCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {

                frame2.setOnTouchListener(new FrontOnMultitouch());
                main_image.setOnTouchListener(null);

            }

        }
    }


    public void showadclintintitial() {

        HashMap<ParamsType, Object> params = new HashMap<>();
        params.put(ParamsType.VIEW_BACKGROUND, Color.parseColor("blue"));
        //The color of the ad background
        params.put(ParamsType.TEXT_ALIGN, "center");
        //The title text alignment
        params.put(ParamsType.REFRESH_INTERVAL, 30);
        //Refresh interval in seconds

        HashMap<String, String> adPreferences = new HashMap<>();
        adPreferences.put("param", "1234");

    }

    /**
     * A new LoadAds is created on every resume while online, replacing the previous one; the Fb,
     * Am and Sp flags are reset with it, so done never shows a new ad before it has loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Ads load only while a connection is reported; offline, the previous LoadAds, if any, is
        // kept with its flags as they were.
        if (connectionDetector.isConnectingToInternet()) {
            loadAds = new LoadAds(this);
            FbInter = AmInter = SpInter = false;
            loadAds.loadInterstitialAd();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The base call already finishes the activity in the usual case; the extra finish() makes
        // sure it ends here too.
        super.onBackPressed();
        finish();
    }



    /**
     * Holds one attempt at an interstitial per network, tried in a chain. A Facebook error starts
     * AdMob, an AdMob load failure starts StartApp, and each success sets the matching outer flag.
     * Each ad's close path calls openDestination, so the next screen opens once the ad is gone.
     */
    public class LoadAds {

        StartAppAd startAppAd;
        com.facebook.ads.InterstitialAd interstitialAd;
        InterstitialAd interstitial;
        Context context;
        /**
         * Raw Class, set by the done handler right before or after the show call; the close
         * callbacks run later, so it is in place by then.
         */
        Class destination;

        public LoadAds(Context context) {
            this.context = context;
        }



        /**
         * Must be set before the ad is closed, since openDestination starts an Intent for this class
         * and a null class there fails.
         */
        public void setDestination(Class destination) {
            this.destination = destination;
        }

        /**
         * Starts the chain; only the Facebook request is made here, and the other networks are
         * requested only from failure callbacks.
         */
        public void loadInterstitialAd() {

            interstitialAd = new com.facebook.ads.InterstitialAd(context,
                    CommonUtilities.FB_INTERSTITIAL);

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Closing the Facebook ad is the point where the next screen opens, since the
                    // done handler did not start it.
                    openDestination();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FB", "Add Error");
                    Log.e("FB", "" + adError.getErrorMessage());
                    // A Facebook error at any stage falls through to AdMob; FbInter stays false,
                    // so done will not try to show the Facebook ad.
                    displayAdMobInAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Writes the outer activity's flag, which the done handler reads to pick
                    // Facebook first.
                    FbInter = true;
                    Log.e("FB", "Add Loaded");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

            });

            interstitialAd.loadAd();
        }

        /**
         * Second link in the chain, reached only from the Facebook onError callback.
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
            // The request carries a test device id from CommonUtilities, so that device is served
            // test ads.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(
                    CommonUtilities.TestDeviceID).build();

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // As with Facebook, the next screen opens only once the AdMob ad is closed.
                    openDestination();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Last fallback; if StartApp also fails, all three flags stay false and done
                    // starts StickerActivity directly.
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
                    // Set only after a successful load, so done calls show() on a ready AdMob ad.
                    AmInter = true;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

            });
            interstitial.loadAd(adRequest);
        }

        /**
         * The StartApp ad is only loaded here; showing it waits for StartAppShowAds, which the
         * done handler calls only when SpInter is set and the ad reports ready.
         */
        public void loadStartAppInter() {
            startAppAd = new StartAppAd(BikeActivity.this);
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                    // The done handler also checks isReady on the ad, so this flag alone does not
                    // lead to a show.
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
         * Both adHidden and adNotDisplayed go to openDestination, so the user moves on whether or not
         * the ad appears.
         */
        public void StartAppShowAds() {
            // Uses the startAppAd from loadStartAppInter; the done handler reaches this only after
            // SpInter is true, which means that load has run.
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                    Log.e("Start", "adHidden");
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
         * Starts the destination from the stored context, which is this activity, so the new
         * screen goes on top of it.
         */
        public void openDestination() {
            startActivity(new Intent(context, destination));
        }

    }

}
