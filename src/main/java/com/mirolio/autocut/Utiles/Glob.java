package com.mirolio.autocut.Utiles;

import android.graphics.Bitmap;

/**
 * What the screens hand on to each other: the photo being edited, the finished picture and the
 * path it was saved under.
 */
public class Glob {

    /**
     * Static fields live as long as the process, so each value stays until the next screen
     * overwrites it.
     */
    public static Bitmap bitmap;
    public static Bitmap finalBitmap;
    public static String shareuri;
    /**
     * Also the name of the save folder and the first words of the share text.
     */
    public static String Edit_Folder_name = "AutoCut";
    public static String app_link = "https://play.google.com/store/apps/details?id=com.mirolio.autocut";
}
