// Stand-in for the AdMob SDK (Google Mobile Ads), which is not served: an ad network with no ad to fill.
package com.google.android.gms.ads;

/**
 * Told of an ad's load and close; each callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
