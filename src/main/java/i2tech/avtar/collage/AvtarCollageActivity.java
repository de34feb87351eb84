/*
 * Shows the bitmaps picked on the pattern screen as square crops inside a circular view, and lets
 * the user shuffle them, pick a background image, set a border colour and change opacity. It then
 * renders the collage layout to a PNG to save, share or set as a profile picture. Each speed-dial
 * choice stores its menu id in actionPerform. If an interstitial is pending it is shown, and its
 * close callback (AdMob, or the FB fallback) calls saveImage; otherwise saveImage runs at once.
 * The success dialog advances the stored ad counter that loadInterstitialAd reads the next time
 * this screen is created.
 */
package i2tech.avtar.collage;

import ColorPicker.ColorPickerDialog;

import adapter.HorizontalBgAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import circularavatar.CircularImageView;

import com.facebook.ads.AdView;

import emum.EnumDialogButtonClick;

import interfaces.FBAdClosedListener;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import utils.AdMobUtils;
import utils.AppPreferences;
import utils.Constants;
import utils.DialogUtils;
import utils.Utility;

import views.HorizontalListView;

public class AvtarCollageActivity extends FBAdUtilsActivity implements View.OnClickListener {

    CircularImageView circularImageView;
    LinearLayout llCollage;
    SeekBar sbOpacity;
    HorizontalListView horizontalListView;

    AdView adViewBannerRect;
    ImageButton ibBg, ibBorder;
    /**
     * Holds the last chosen speed-dial action so the AdMob or FB close callback can run it after
     * the ad.
     * It stays 0 until a menu item is picked.
     */
    private int actionPerform = 0;
    /**
     * An interstitial is prepared only when the stored ad counter is a multiple of this, so with 2
     * the counters 0, 2 and 4 load an ad while 1 and 3 skip it.
     */
    private int adInterval = 2;



    /**
     * Set when the AdMob load fails, which makes every later speed-dial pick go to
     * showFBInterstitialAd instead of AdMob.
     */
    boolean isAdMobLoadFailed=false;
    /**
     * True while an interstitial is pending. Either close callback clears it, so later speed-dial
     * picks save straight away without another ad.
     */
    boolean isAdNeedToShow=false;

    /**
     * Created only in the branch of loadInterstitialAd that also sets isAdNeedToShow, and the
     * speed-dial reaches it only while that flag is true.
     */
    private AdMobUtils adMobUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        getSupportActionBar().setTitle(R.string.str_title_profile_pic);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run first because the following calls use the views it binds. The opacity
        // listener it attaches is a field, initialised before onCreate runs.
        init();
        setImagesToCollage();
        floatingButtonEvents();
        loadInterstitialAd();

    }


    private void init() {
        llCollage = findViewById(R.id.llCollage);
        circularImageView = findViewById(R.id.circularImageView);
        sbOpacity = findViewById(R.id.sbOpacity);
        sbOpacity.setOnSeekBarChangeListener(barOpacityOnSeekBarChangeListener);

        horizontalListView = findViewById(R.id.listview);
        ibBg = findViewById(R.id.ibBg);
        ibBorder = findViewById(R.id.ibBorder);

        ibBg.setOnClickListener(this);
        ibBorder.setOnClickListener(this);

    }

    private void setImagesToCollage() {
        // Reads the static list filled by AvtarPatternsActivity. getResizedScaleBitmaps recycles
        // every cropped source, so the crops take their place there for a recreated screen.
        listScaleBitmaps = getResizedScaleBitmaps(AvtarPatternsActivity.mSelectedImages);
        AvtarPatternsActivity.mSelectedImages = new ArrayList<>(listScaleBitmaps);
        circularImageView.setImageBitmaps(listScaleBitmaps);
    }

    /**
     * Square crops shown in the circle. Reset shuffles this list in place and hands it back to the
     * view.
     */
    private ArrayList<Bitmap> listScaleBitmaps = new ArrayList<>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.actionReset) {
            // Reset reorders the images and clears both the background picked from the thumbnails
            // and the border colour; the opacity bar keeps its value.
            Collections.shuffle(listScaleBitmaps);
            circularImageView.setImageBitmaps(listScaleBitmaps);
            llCollage.setBackground(null);
            circularImageView.setBackground(null);

            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibBg:
                setBackgroundThumbnail();
                break;

            case R.id.ibBorder:
                showColorPickerDialog();
                break;


        }

    }


    private void loadInterstitialAd() {
        // Example: a counter of 0 or 2 loads an ad here, while 1 leaves isAdNeedToShow false so
        // every action saves immediately.
        int adsShown = AppPreferences.getAdShownCounter(this);
        if (adsShown % adInterval == 0) {

            isAdNeedToShow=true;
            adMobUtils = new AdMobUtils(this);
            // The stored action runs from the close callback, so the save, share or
            // profile-picture step happens only after the user dismisses the ad.
            adMobUtils.loadInterstitialAd(new AdMobUtils.InterstitialAdClosedListener() {
                @Override
                public void isAdMobAdClosed(boolean isAdClosed) {

                    isAdNeedToShow=false;
                   saveImage(actionPerform);

                }

                @Override
                public void isAdMobAdLoadFailed(boolean isAdLoadFailed) {
                    // The FB ad is loaded right away so it can be shown on the next speed-dial
                    // pick.
                    isAdMobLoadFailed = true;
                    // As after the AdMob ad, the FB close callback runs the action that was
                    // waiting behind it.
                    loadFBInterstitialAd( new FBAdClosedListener() {
                        @Override
                        public void isFBAdClosed(boolean isAdsClosed) {
                            isAdNeedToShow=false;
                            saveImage(actionPerform);
                        }
                    });
                }
            });
        }
    }

    private void floatingButtonEvents() {

        // Loads the rectangle ad that openSuccessDialog later places in its dialog. The field is
        // still null here, so there is no older view to destroy.
        adViewBannerRect = loadFBRectangle(adViewBannerRect);


        FabSpeedDial fabSpeedDial = findViewById(R.id.fab_speed_dial);
        fabSpeedDial.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {

                int id = menuItem.getItemId();
                // All three branches follow the same pattern and differ only in the id stored for
                // the close callbacks and saveImage.
                if (id == R.id.actionDP) {
                    actionPerform = R.id.actionDP;

                    if (isAdNeedToShow) {
                        if (isAdMobLoadFailed)
                            showFBInterstitialAd();
                        else
                            adMobUtils.showInterstitialAd();

                    } else {

                        saveImage(actionPerform);

                    }


                } else if (id == R.id.actionSave) {

                    actionPerform = R.id.actionSave;

                    if (isAdNeedToShow) {
                        if (isAdMobLoadFailed)
                            showFBInterstitialAd();
                        else
                            adMobUtils.showInterstitialAd();

                    } else {

                        saveImage(actionPerform);

                    }


                } else if (id == R.id.actionShare) {
                    actionPerform = R.id.actionShare;

                    if (isAdNeedToShow) {
                        if (isAdMobLoadFailed)
                            showFBInterstitialAd();
                        else
                            adMobUtils.showInterstitialAd();

                    } else {

                        saveImage(actionPerform);

                    }


                }

                return false;
            }

        });

    }

    private void setBackgroundThumbnail() {


        try {
            // The first tap shows the strip and builds a fresh adapter from the asset folder; a
            // second tap while it is visible hides it. An IOException from listing the assets is
            // only printed.
            if (!horizontalListView.isShown()) {

                horizontalListView.setVisibility(View.VISIBLE);
                HorizontalBgAdapter adp = new HorizontalBgAdapter(getApplicationContext(),
                        Utility.getImageFromAssets(getApplicationContext(), Constants.folderNameBG));
                horizontalListView.setAdapter(adp);
                horizontalListView.setOnItemClickListener((parent, view, position, id) -> {
                    // The adapter item's string is a file name relative to the background asset
                    // folder.
                    String imgPath = horizontalListView.getAdapter().getItem(position).toString();
                    Log.e("imgPath::", imgPath);
                    InputStream ims;
                    try {
                        ims = getAssets().open(Constants.folderNameBG + "/" + imgPath);
                        // The stream is closed after decoding. If opening fails, the tap is
                        // ignored and the background stays unchanged.
                        Drawable d = Drawable.createFromStream(ims, null);
                        ims.close();
                        // View.setBackground needs API 16, so on older devices a tap has no
                        // visible effect.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            llCollage.setBackground(d);
                        }
                    } catch (IOException ignored) {
                    }
                });
            } else {
                horizontalListView.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    private void showColorPickerDialog() {
        // White is only the colour the picker starts on. The chosen colour becomes the circle's
        // background, which Reset clears again.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(AvtarCollageActivity.this, Color.WHITE, color -> {
            if (circularImageView != null)
                circularImageView.setBackgroundColor(color);
        });
        colorPickerDialog.show();
    }

    // SeekBar listener controlling the collage opacity
    SeekBar.OnSeekBarChangeListener barOpacityOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        float alpha;

        @Override
        public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {

            // The value is read from sbOpacity itself rather than from progress. Example: progress
            // 64 gives alpha 0.5, and 128 gives full opacity.
            alpha = sbOpacity.getProgress() / 128f;
            // runOnUiThread runs the update at once when the caller is already on the main thread.
            runOnUiThread(() -> circularImageView.setAlpha(alpha));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * A new task is built for every call because an AsyncTask instance can be executed only once.
     */
    void saveImage(int id) {
        new AsyncTaskSaveOrShareImage(id).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Any result for the share request, including a cancelled share, opens the success dialog.
        if (requestCode == Constants.REQUEST_CODE_SHARE_INTENT) {

            openSuccessDialog(getString(R.string.app_name));
        }
    }

    private void openSuccessDialog(String dialogTitle) {
        // Each shown success dialog advances the counter, so with adInterval 2 the ad decision in
        // loadInterstitialAd alternates between visits.
        int adsShown = AppPreferences.getAdShownCounter(this);
        adsShown++;
        AppPreferences.setAdShownCounter(this, adsShown);

        DialogUtils.openDialogRectangleAd_YES_NO_DISMISS(AvtarCollageActivity.this, dialogTitle, getString(R.string.str_msg_new), adViewBannerRect,
                button -> {
                    if (button == EnumDialogButtonClick.YES.getButtonClicked()) {

                        Intent intent = new Intent(AvtarCollageActivity.this, AvtarPatternsActivity.class);
                        // YES goes back to the pattern screen and clears the activities above it.
                        // NO opens the creations list in a fresh task with the saved flag set.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    } else if (button == EnumDialogButtonClick.NO.getButtonClicked()) {
                        Intent intent = new Intent(AvtarCollageActivity.this, MyCreationActivity.class);
                        intent.putExtra(Constants.KEY_IS_PHOTO_SAVED, true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    class AsyncTaskSaveOrShareImage extends AsyncTask<Void, Void, Void> {
        /**
         * Left empty unless SaveImage returns a path; onPostExecute treats an empty path as a
         * failed save.
         */
        String strSavedImagePath = "";
        int id = 0;

        AsyncTaskSaveOrShareImage(int id) {
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the Save action shows the saving message; share and profile picture show the
            // generic wait text.
            if (id == R.id.actionSave)
                Utility.showProgressDialog(AvtarCollageActivity.this, getString(R.string.str_loading_save));
            else
                Utility.showProgressDialog(AvtarCollageActivity.this, getString(R.string.strPleaseWait));

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The whole collage layout is rendered, so the chosen background and the circle's
            // opacity appear in the image.
            Bitmap bitmap = Utility.viewToBitmap(llCollage);
            // The file name is the current time in milliseconds, so two saves within the same
            // millisecond share one name.
            // SaveImage adds the ".png" itself.
            strSavedImagePath = Utility.SaveImage(AvtarCollageActivity.this, bitmap, String.valueOf(System.currentTimeMillis()));


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utility.dismissProgressDialog();
            if (strSavedImagePath.length() > 0) {

                // Any id other than save or share, in practice actionDP, sets the image as the
                // profile picture.
                if (id == R.id.actionSave)
                    openSuccessDialog(getString(R.string.str_msg_photo_saved));
                else if (id == R.id.actionShare)
                    Utility.shareImage(AvtarCollageActivity.this, strSavedImagePath);
                else
                    Utility.setImageAsDP(AvtarCollageActivity.this, strSavedImagePath);

            }else {
                Utility.displayAlert(AvtarCollageActivity.this,getString(R.string.str_dialog_title),getString(R.string.str_alert_save_photo));
            }
        }
    }




    /**
     * Crops each bitmap to a centred square with side min(width, height) and returns the crops in
     * the same order; an empty input gives an empty list. Example: for 400x300 the side is 300 and
     * the offset is 50, and since the width is not the short side the crop starts at x=50, y=0.
     * For 300x400 it starts at x=0, y=50. The offset truncates, so a one-pixel difference such as
     * 301x300 gives an offset of 0.
     */
    public  ArrayList<Bitmap>getResizedScaleBitmaps(ArrayList<Bitmap> listBitmaps) {
        ArrayList<Bitmap> listResizedBitmaps = new ArrayList<Bitmap>();
        for (Bitmap bitmap:listBitmaps) {
            int iChangedWidthHeight = Math.min(bitmap.getWidth(),bitmap.getHeight());
            int iXAxisDiff = (int) Math.abs((bitmap.getHeight()-bitmap.getWidth())/2F);
            int iStartXAxis = (bitmap.getWidth()==iChangedWidthHeight)?0:iXAxisDiff;
            int iStartYAxis = (iStartXAxis!=0)?0:iXAxisDiff;

            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap,iStartXAxis,iStartYAxis,iChangedWidthHeight,iChangedWidthHeight);
            listResizedBitmaps.add(resizedBitmap);
            // Need to recycle bitmap after application done with bitmap to free memory.
            // A square source may be returned as is, so it must not be recycled then.
            if (resizedBitmap != bitmap)
                bitmap.recycle();
        }
        return listResizedBitmaps;
    }




}
