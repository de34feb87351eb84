/*
 * Home screen where the user picks a collage pattern. Each of the five buttons opens a multi-image
 * picker limited to that many images. A successful pick is decoded into the static mSelectedImages
 * list and the collage screen is started, which reads that list. A Facebook native ad is requested
 * into a placeholder, and the loading label is hidden once the ad loads or fails. The menu offers
 * an About dialog and the Up button.
 */
package i2tech.avtar.collage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import model.ImageEntry;

import util.Picker;

import utils.AdConfig;
import utils.DialogUtils;
import utils.Utility;

public class AvtarPatternsActivity extends FBAdUtilsActivity implements View.OnClickListener, Picker.PickListener {
    private static final String TAG = "Home Activity";
    /**
     * Static hand-off list. It is cleared on every pattern click, filled in onPickedSuccessfully
     * and read by AvtarCollageActivity.setImagesToCollage, which recycles the cropped sources and
     * puts the crops in their place.
     */
    public static ArrayList<Bitmap> mSelectedImages = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patterns);
        getSupportActionBar().setTitle(R.string.str_title_select_pattern);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The ad request starts before the buttons are wired; every view it fills comes from the
        // layout set just above.
        loadFBNativeAd();
        init();

    }

    private void init() {
        ImageButton ibOne = findViewById(R.id.ibOne);
        ImageButton ibTwo = findViewById(R.id.ibTwo);
        ImageButton ibThree = findViewById(R.id.ibThree);
        ImageButton ibFour = findViewById(R.id.ibFour);
        ImageButton ibFive = findViewById(R.id.ibFive);

        ibOne.setOnClickListener(this);
        ibTwo.setOnClickListener(this);
        ibThree.setOnClickListener(this);
        ibFour.setOnClickListener(this);
        ibFive.setOnClickListener(this);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else if (id == R.id.action_about) {
            DialogUtils.openDialogAboutUs(AvtarPatternsActivity.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Cleared on every pattern click, so images from an earlier pick are dropped before the
        // new pick appends its own.
        mSelectedImages.clear();
        switch (v.getId()) {
            case R.id.ibOne:
                // The limit equals the pattern's number of slots, from 1 for ibOne up to 5 for
                // ibFive.
                onClickPickImageMultipleWithLimit(v, 1);
                break;
            case R.id.ibTwo:
                onClickPickImageMultipleWithLimit(v, 2);
                break;
            case R.id.ibThree:
                onClickPickImageMultipleWithLimit(v, 3);
                break;
            case R.id.ibFour:
                onClickPickImageMultipleWithLimit(v, 4);
                break;
            case R.id.ibFive:
                onClickPickImageMultipleWithLimit(v, 5);
                break;
        }
    }


    public void onClickPickImageMultipleWithLimit(View view, int limit) {
        // This activity is passed both as the context and as the PickListener, so results arrive
        // in onPickedSuccessfully or onCancel.
        Picker picker = new Picker.Builder(AvtarPatternsActivity.this, AvtarPatternsActivity.this, R.style.ThemeNoActionbar)
                .setPickMode(Picker.PickMode.MULTIPLE_IMAGES)
                .setLimit(limit)
                .build();

        picker.startActivity();
    }


    @Override
    public void onPickedSuccessfully(ArrayList<ImageEntry> images) {
        Log.d(TAG, "Picked images  " + images.toString());
        // An empty result starts nothing, and the list stays cleared from the click.
        if (images.size() > 0) {
            for (int position = 0; position < images.size(); position++) {
                String imagePath = images.get(position).path;
                Bitmap bitmap = Utility.decodeFile(imagePath);
                // Bitmaps are appended in the order the picker returned them.
                mSelectedImages.add(bitmap);
            }
            Intent intent = new Intent(this, AvtarCollageActivity.class);
            // The collage screen reads mSelectedImages during onCreate, so the list must be filled
            // before it is started.
            startActivity(intent);
        }

    }

    @Override
    public void onCancel() {

    }

    private void loadFBNativeAd(){
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_ad_container);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);
        MediaView nativeAdIcon = findViewById(R.id.native_ad_icon);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);

        LinearLayout adUnit = findViewById(R.id.ad_unit);

       // Kept final so the listener can capture it and compare it with the ad each callback
       // reports.
       final NativeAd nativeAd = new NativeAd(this, AdConfig.FB_NATIVE);

       //<editor-fold desc="ListnerForAd">
       NativeAdListener nativeAdListener = new NativeAdListener() {

           @Override
           public void onMediaDownloaded(Ad ad) {

           }

           @Override
           public void onError(Ad ad, AdError adError) {
               // Ad error callback
               adUnit.setVisibility(View.GONE);
               findViewById(R.id.tvAdLoading).setVisibility(View.GONE);
           }

           @Override
           public void onAdLoaded(Ad ad) {
               // Ad loaded callback
               if (ad != nativeAd) {
                   return;
               }
               adUnit.setVisibility(View.VISIBLE);
               findViewById(R.id.tvAdLoading).setVisibility(View.GONE);

               nativeAdTitle.setText(nativeAd.getAdvertiserName());
               nativeAdBody.setText(nativeAd.getAdBodyText());
               nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
               sponsoredLabel.setText(R.string.sponsored);
               nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
               // INVISIBLE rather than GONE keeps the button's space in the layout.
               nativeAdCallToAction.setVisibility(
                       nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

               // Create a list of clickable views
               List<View> clickableViews = new ArrayList<>();
               clickableViews.add(nativeAdIcon);
               clickableViews.add(nativeAdMedia);
               clickableViews.add(nativeAdCallToAction);

               // Add the AdOptionsView
               AdOptionsView adOptionsView = new AdOptionsView(AvtarPatternsActivity.this, nativeAd, null);
               // Old options views are removed first so that a repeated load does not stack a
               // second one.
               adChoicesContainer.removeAllViews();
               adChoicesContainer.addView(adOptionsView);

               // Register the clickable views to listen for clicks.

               nativeAd.registerViewForInteraction(
                       nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
           }

           @Override
           public void onAdClicked(Ad ad) {
               // Ad clicked callback
           }

           @Override
           public void onLoggingImpression(Ad ad) {
               // Ad impression logged callback
           }
       };
       //</editor-fold>

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }

}
