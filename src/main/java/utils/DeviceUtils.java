package utils;

import android.app.Activity;

public class DeviceUtils {

    /**
     * A screen whose smallest width is 600 dp or more counts as a tablet.
     */
    public static boolean isTablet(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
