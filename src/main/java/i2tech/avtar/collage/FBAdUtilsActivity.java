/*
 * Base activity for both screens. It holds a single FB interstitial together with the listener
 * waiting on it, and builds banner and rectangle ad views. loadFBInterstitialAd must run before
 * showFBInterstitialAd. When no usable ad is loaded, showFBInterstitialAd calls the stored
 * listener directly so the waiting action still runs. On destroy it releases the interstitial,
 * requests garbage collection and clears the application cache.
 */
package i2tech.avtar.collage;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import interfaces.FBAdClosedListener;

import utils.AdConfig;
import utils.DeviceUtils;
import utils.Utility;

public class FBAdUtilsActivity extends AppCompatActivity {


    /**
     * Only one interstitial exists at a time; each new load destroys the previous one.
     */
    public InterstitialAd mInterstitialAd = null;

    /**
     * Set in onCreate, so the ad builders must only be called after it.
     */
    Activity mActivity;

    FBAdClosedListener adClosedListener;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mInterstitialAd != null)
            mInterstitialAd.destroy();

        System.gc();
        Utility.clearApplicationCache(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }


    public void loadFBInterstitialAd(FBAdClosedListener adClosedListener) {

        // The callback below refers to this parameter, which shadows the field, so a dismissal
        // notifies the listener given to this load. The field copy is used by showFBInterstitialAd
        // when it falls back.
        this.adClosedListener =adClosedListener;

        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }


        InterstitialAd interstitialAd = new InterstitialAd(mActivity, AdConfig.FB_INTERSTITIAL);
        mInterstitialAd = interstitialAd;
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                Log.e("FB Ad==> ", "Interstitial onError - " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB Ad==> ", "Interstitial onAdLoaded");


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                adClosedListener.isFBAdClosed(true);
                // Interstitial dismissed callback
            }
        };


        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());

    }

    public void showFBInterstitialAd() {

        // Shows the ad only if it is loaded and still valid; otherwise it reports a close right
        // away so the pending action runs without an ad.
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded() && !mInterstitialAd.isAdInvalidated()) {
            mInterstitialAd.show();
        } else {
            adClosedListener.isFBAdClosed(true);
        }

    }


    public AdView loadFBBanner(RelativeLayout layoutContainer) {
        if (layoutContainer != null)
            layoutContainer.removeAllViews();

        // Tablets get the 90-high banner and phones the 50-high one.
        boolean isTablet=DeviceUtils.isTablet(mActivity);
        AdView adView = new AdView(mActivity, AdConfig.FB_BANNER, (isTablet?AdSize.BANNER_HEIGHT_90:AdSize.BANNER_HEIGHT_50));
        if (layoutContainer != null)
            layoutContainer.addView(adView);
        adView.loadAd();
        Log.e("FB Ad==> ", "loadBanner");
        return adView;
    }

    public AdView loadFBRectangle(AdView adView) {

        // The previous rectangle is destroyed, so the caller must keep the returned view in place
        // of the one it passed in.
        if (adView != null)
            adView.destroy();


        AdView rectangleAdView = new AdView(mActivity, AdConfig.FB_RECTANGLE, AdSize.RECTANGLE_HEIGHT_250);

        // Request an ad
        AdListener adListener = new InterstitialAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Ad failed to load
                Log.e("FB Ad==> ", "Ract onError - " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("FB Ad==> ", "Ract onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        };

        rectangleAdView.loadAd(rectangleAdView.buildLoadAdConfig().withAdListener(adListener).build());


        return rectangleAdView;
    }
}
