/*
 * Holds Facebook ad placement IDs for banner, rectangle, interstitial and native ads as mutable
 * public static strings.
 */
package utils;

public class AdConfig {

    //FaceBook Ad
    public static String FB_BANNER="YOUR_FB_BANNER_PLACEMENT_ID";
    public static String FB_RECTANGLE="YOUR_FB_RECTANGLE_PLACEMENT_ID";
    public static String FB_INTERSTITIAL="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_NATIVE="YOUR_FB_NATIVE_PLACEMENT_ID";

}
