/*
 * Holds shared static values: the save folder, an asset folder name, a preference key, the chooser
 * request code, message text and three parallel arrays describing a list of other apps. The three
 * arrays line up by index with 11 entries each, so adding or removing an item means changing all
 * three in the same position.
 */
package utils;

import android.os.Environment;

import i2tech.avtar.collage.R;

import java.io.File;

public class Constants {
    /**
     * Built once when the class loads. Utility saves images to this folder and lists them back
     * from it.
     */
    static String storageDirectory = Environment.getExternalStorageDirectory() + File.separator + "DP Maker";
    public static String folderNameBG = "background";
    public static String KEY_IS_PHOTO_SAVED = "isLastPhotoSaved";

    /**
     * Utility passes this code for both the share chooser and the set-as chooser.
     */
    public static int REQUEST_CODE_SHARE_INTENT = 100;
    public static String MoreAppLink = "https://play.google.com/store/apps/developer?id=sample_developer";

    static String strEmailSubject = "The DP Maker app";
    /**
     * Utility.shareImage puts this text in front of a store link for the app.
     */
    static String strEmailBody = "The awesome DP Maker app I found at";

    public static String[] arrAppName = {"Pic Slice", "Photo Mixer", "Photo Cropper", "Day Wishes", "Rangoli Designs",
            "Mehndi Designs", "Love Quotes", "Valentines Frames", "New Year Frames", "Xmas Greetings", "More Apps.."};

    public static int[] arrAppThumb = {R.drawable.icon14, R.drawable.icon2, R.drawable.icon1, R.drawable.icon17,
            R.drawable.icon6, R.drawable.icon12, R.drawable.icon15, R.drawable.icon23, R.drawable.icon19, R.drawable.icon20,
            R.drawable.ic_more};

    /**
     * The last entry is the store link constant rather than a package name, matching the final
     * "More Apps.." name and its icon.
     */
    public static String[] arrAppPackageName = {"i2tech.piclice", "i2tech.photomixer.creator", "i2tech.photocropper",
            "i2tech.daywishes", "i2tech.rangolidesign", "i2tech.mehndidesign", "i2tech.lovequotes", "i2tech.valentinephotoframes",
            "i2tech.newyearphotoframes", "i2tech.christmasgreetingcards",
            MoreAppLink};


}
