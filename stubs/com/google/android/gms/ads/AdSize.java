// Stand-in for the AdMob SDK (Google Mobile Ads), which is not served: an ad network with no ad to fill.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner's width and height in dp.
 */
public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The adaptive banner takes the width it is given and the standard banner height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
