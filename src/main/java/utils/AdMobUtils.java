/*
 * Wraps Google Mobile Ads for one Activity, handling one reusable interstitial ad and one adaptive
 * anchored banner. Callers pass a listener to loadInterstitialAd first and later call
 * showInterstitialAd. The listener hears when the interstitial closes or fails to load. If no ad
 * is ready, showInterstitialAd reports a close at once, so the caller can carry on from a single
 * callback either way. loadBanner builds the banner view and defers its setup to the container's
 * message queue, where getAdSize turns the screen width into density-independent pixels.
 */
package utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import i2tech.avtar.collage.R;

public class AdMobUtils {

    private Activity mActivity;
    private InterstitialAd mInterstitialAd = null;
    /**
     * Replaced on every loadInterstitialAd call, and read by the ad's callbacks only when they
     * fire, so they reach the most recent listener.
     */
    private InterstitialAdClosedListener adClosedListener;
    /**
     * Holds the banner from the latest loadBanner call; the posted setup step reads this field
     * rather than a local.
     */
    AdView adView = null;

    public AdMobUtils(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The interstitial is created once and reused. A new request is sent only when the ad is
     * neither loading nor already loaded, so a repeat call while an ad is pending or ready just
     * swaps the listener.
     */
    public void loadInterstitialAd(InterstitialAdClosedListener listener) {
        this.adClosedListener = listener;
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(mActivity);
            mInterstitialAd.setAdUnitId(mActivity.getString(R.string.Interstitial_ad_unit_id));
        }
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("AdMob Ad==> ", "Interstitial onAdFailedToLoad");
                    // Load failure gets its own callback, apart from closure, so the caller can
                    // tell the two cases apart.
                    adClosedListener.isAdMobAdLoadFailed(true);
                }

                @Override
                public void onAdLoaded() {
                    Log.e("AdMob Ad==> ", "Interstitial onAdLoaded");
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Signals the caller to continue once the user dismisses the shown ad.
                    adClosedListener.isAdMobAdClosed(true);
                }
            });
        }
    }

    /**
     * When no ad is loaded, the close callback fires at once, so the caller's flow goes on as if
     * an ad had been shown and dismissed.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            adClosedListener.isAdMobAdClosed(true);
        }
    }


    /**
     * Returns the view at once, but the unit id, attachment and ad request run in a runnable
     * posted to the layout. Any views already inside the layout are removed before the banner is
     * added.
     */
    public AdView loadBanner(FrameLayout layout) {
        adView = new AdView(mActivity);
        layout.post(() -> {
            adView.setAdUnitId(mActivity.getString(R.string.banner_ad_unit_id));
            layout.removeAllViews();
            layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            Log.e("AdMob Ad==> ", "loadBanner");

        });
        return adView;
    }


    private AdSize getAdSize() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Anchored adaptive sizes take width in dp, for example 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }


    public interface InterstitialAdClosedListener {
        void isAdMobAdClosed(boolean isAdClosed);

        void isAdMobAdLoadFailed(boolean isAdLoadFailed);
    }

}
