/*
 * Drives AvtarCollageActivity under Robolectric with three synthetic images placed in
 * AvtarPatternsActivity.mSelectedImages before each build. It checks cropping, sector drawing,
 * reset, the background strip, border colour, opacity, saving, sharing and ad handling by reading
 * back views, files in the Fixtures storage folder, started intents and dialogs. The helpers open,
 * chooseSpeedDialItem and press bundle the click sequences; the last two call Fixtures.idle so
 * that work posted to the main looper runs before the asserts.
 */
package i2tech.avtar.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import circularavatar.CircularImageView;
import utils.AppPreferences;
import utils.Utility;
import views.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    /**
     * Positions in the speed dial's popup list. In the share test, item / 2 maps 0 to ATTACH_DATA
     * and 2 to SEND.
     */
    private static final int SPEED_DIAL_DP = 0, SPEED_DIAL_SAVE = 1, SPEED_DIAL_SHARE = 2;

    private File storage;

    @Before
    public void setUp() {
        // Saved PNGs land in this folder, and the save and share tests list or resolve files in
        // it.
        storage = Fixtures.storageFolder();
        // Runs the save task at once; its result still arrives through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * A black image whose centred square has the given colour.
     */
    private static Bitmap framed(int width, int height, int color) {
        // For 400x300 red, side is 300 and the red square spans x 50 to 350, so only a centred
        // 300x300 crop is all red; an off-centre crop would show black.
        Bitmap bitmap = Fixtures.solid(width, height, Color.BLACK);
        Paint paint = new Paint();
        paint.setColor(color);
        int side = Math.min(width, height);
        new Canvas(bitmap).drawRect((width - side) / 2f, (height - side) / 2f,
                (width + side) / 2f, (height + side) / 2f, paint);
        return bitmap;
    }

    private static ArrayList<Bitmap> picked() {
        // Landscape, portrait and square inputs cover both crop directions and the no-crop case.
        return new ArrayList<>(Arrays.asList(framed(400, 300, Color.RED), framed(300, 400, Color.GREEN),
                framed(300, 300, Color.BLUE)));
    }

    private static AvtarCollageActivity open() {
        // The list is static and outlives each activity, so it is cleared first to keep earlier
        // images from piling up.
        AvtarPatternsActivity.mSelectedImages.clear();
        AvtarPatternsActivity.mSelectedImages.addAll(picked());
        // setup() runs the activity through to visible, so its views have sizes for the drawing
        // and save checks.
        return Robolectric.buildActivity(AvtarCollageActivity.class).setup().get();
    }

    /**
     * The colours in the middle of the circle's three sectors, clockwise from the top right.
     */
    private static List<Integer> sectorColors(AvtarCollageActivity collage) {
        CircularImageView circle = collage.findViewById(R.id.circularImageView);
        // Renders the view into a bitmap of its own size so pixels can be sampled.
        Bitmap drawn = Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(drawn));
        List<Integer> colors = new ArrayList<>();
        // The three 120-degree sectors start at -90 degrees, so their midpoints are -30, 90 and
        // 210; with y growing downward these are upper right, bottom and lower left.
        for (double angle : new double[]{-30, 90, 210}) {
            double r = Math.toRadians(angle);
            // Samples 60 px out from the centre along each midpoint.
            colors.add(drawn.getPixel((int) (drawn.getWidth() / 2 + 60 * Math.cos(r)),
                    (int) (drawn.getHeight() / 2 + 60 * Math.sin(r))));
        }
        return colors;
    }

    private static void chooseSpeedDialItem(AvtarCollageActivity collage, int position) {
        ((ViewGroup) collage.findViewById(R.id.fab_speed_dial)).getChildAt(0).performClick();
        // The speed dial shows its items in a popup whose content view is a ListView.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) content).performItemClick(null, position, 0);
        Fixtures.idle();
    }

    /**
     * Presses a button of the latest dialog; its listener runs on the main looper.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Fixtures.idle();
    }

    /**
     * Collects depth-first in child order, so the dialog's SeekBars come back red, green, blue, as
     * they were added.
     */
    private static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view))
            found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                findAll(((ViewGroup) view).getChildAt(i), type, found);
        return found;
    }

    @Test
    public void eachPickedImageIsCroppedToItsCentredSquare() {
        // Each crop's side is the input's shorter side, 300, and its corners match its centre, so
        // no black band from the frame remains.
        for (Bitmap crop : open().getResizedScaleBitmaps(picked())) {
            assertEquals(300, crop.getWidth());
            assertEquals(300, crop.getHeight());
            assertEquals(crop.getPixel(150, 150), crop.getPixel(0, 0));
            assertEquals(crop.getPixel(150, 150), crop.getPixel(299, 299));
        }
    }

    @Test
    public void theCircleShowsEachImageInItsOwnSector() {
        // Sector colours follow the picked order: red, green, blue, clockwise from the top right.
        assertEquals(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE), sectorColors(open()));
    }

    @Test
    public void aRecreatedCollageDrawsTheSameSectors() {
        open();
        // A second activity is built and recreated; the static list still holds the images, so the
        // recreated one must draw the same sectors.
        AvtarCollageActivity recreated = Robolectric.buildActivity(AvtarCollageActivity.class).setup().recreate().get();
        assertEquals(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE), sectorColors(recreated));
    }

    @Test
    public void resetClearsBackgroundAndBorderAndKeepsThreeSectors() {
        AvtarCollageActivity collage = open();
        // Both backgrounds are set to gray first, so reset's effect shows as a null background.
        collage.findViewById(R.id.llCollage).setBackgroundColor(Color.GRAY);
        collage.findViewById(R.id.circularImageView).setBackgroundColor(Color.GRAY);
        shadowOf(collage).clickMenuItem(R.id.actionReset);
        assertNull(collage.findViewById(R.id.llCollage).getBackground());
        assertNull(collage.findViewById(R.id.circularImageView).getBackground());
        // Compared as sets: after reset only the three colours must remain, in any order.
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE)),
                new HashSet<>(sectorColors(collage)));
    }

    @Test
    public void backgroundStripSetsTheTappedAssetImageAndToggles() {
        AvtarCollageActivity collage = open();
        View ibBg = collage.findViewById(R.id.ibBg);
        HorizontalListView strip = collage.findViewById(R.id.listview);
        ibBg.performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The background asset folder holds four images, and item 1 is bg_green.png.
        assertEquals(4, strip.getAdapter().getCount());
        assertEquals("bg_green.png", strip.getAdapter().getItem(1));

        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
        // Tapping child 1 of the strip's row makes the collage background a BitmapDrawable of that
        // asset; its corner pixel is checked against a fixed colour.
        Bitmap background = ((BitmapDrawable) collage.findViewById(R.id.llCollage).getBackground()).getBitmap();
        assertEquals(Color.rgb(129, 199, 132), background.getPixel(0, 0));

        // A second tap on the same button hides the strip again.
        ibBg.performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void borderDialogSetToRedMakesTheBorderRed() {
        AvtarCollageActivity collage = open();
        collage.findViewById(R.id.ibBorder).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> rgb = findAll(dialog.getWindow().getDecorView(), SeekBar.class, new ArrayList<>());
        // Green starts at 255. Zeroing green and blue then leaves Color.RED only if red also
        // starts at 255, which the final assert relies on.
        assertEquals(255, rgb.get(1).getProgress());
        rgb.get(1).setProgress(0);
        rgb.get(2).setProgress(0);
        // OK passes the SeekBar colour to the activity, which applies it as the circle's
        // background.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.RED, ((ColorDrawable) collage.findViewById(R.id.circularImageView).getBackground()).getColor());
    }

    @Test
    public void opacityIsProgressOver128() {
        AvtarCollageActivity collage = open();
        ((SeekBar) collage.findViewById(R.id.sbOpacity)).setProgress(64);
        // 64 / 128 = 0.5.
        assertEquals(0.5f, collage.findViewById(R.id.circularImageView).getAlpha(), 0.001f);
    }

    @Test
    public void saveWritesOnePngOfTheCollageAndItsDialogLeadsOn() {
        AvtarCollageActivity collage = open();
        chooseSpeedDialItem(collage, SPEED_DIAL_SAVE);
        // One save writes exactly one file, named by digits followed by .png.
        File[] saved = storage.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        View llCollage = collage.findViewById(R.id.llCollage);
        // Matching sizes show that the PNG is a render of llCollage.
        assertEquals(llCollage.getWidth(), png.getWidth());
        assertEquals(llCollage.getHeight(), png.getHeight());

        // The neutral button only closes the dialog: the activity stays and nothing is started.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(collage.isFinishing());
        assertNull(shadowOf(collage).getNextStartedActivity());

        chooseSpeedDialItem(collage, SPEED_DIAL_SAVE);
        // After a second save, the positive button opens the pattern chooser and finishes the
        // collage.
        press(AlertDialog.BUTTON_POSITIVE);
        Intent chooser = shadowOf(collage).getNextStartedActivity();
        assertEquals(AvtarPatternsActivity.class.getName(), chooser.getComponent().getClassName());
        assertTrue(collage.isFinishing());
    }

    @Test
    public void shareAndSetAsDpHandOnTheSavedFileAndReturnToTheDialog() {
        AvtarCollageActivity collage = open();
        // Indexed by item / 2: SPEED_DIAL_DP gives ATTACH_DATA and SPEED_DIAL_SHARE gives SEND.
        String[] actions = {Intent.ACTION_ATTACH_DATA, Intent.ACTION_SEND};
        for (int item : new int[]{SPEED_DIAL_DP, SPEED_DIAL_SHARE}) {
            chooseSpeedDialItem(collage, item);
            // Each action is started for a result, wrapped in a chooser.
            Intent chooser = shadowOf(collage).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(actions[item / 2], target.getAction());
            // The target carries a content URI from the app's provider; its last path segment
            // names a file in storage, and read permission is granted.
            assertEquals("i2tech.avtar.collage.provider", target.getData().getAuthority());
            assertTrue(new File(storage, target.getData().getLastPathSegment()).isFile());
            assertTrue((target.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

            // The success dialog is still showing when the chooser returns. After the set-as round
            // the neutral press closes it; the share round's dialog stays open for the negative
            // press below.
            shadowOf(collage).receiveResult(chooser, Activity.RESULT_OK, null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            if (item == SPEED_DIAL_DP)
                press(AlertDialog.BUTTON_NEUTRAL);
        }
        press(AlertDialog.BUTTON_NEGATIVE);
        Intent creations = shadowOf(collage).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), creations.getComponent().getClassName());
        assertTrue(creations.getBooleanExtra(utils.Constants.KEY_IS_PHOTO_SAVED, false));
        // Exact equality: NEW_TASK plus CLEAR_TASK and no other flags, which is the case
        // MyCreationActivity's back handler covers.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, creations.getFlags());
    }

    @Test
    public void shareBeforeAndroidNAttachesTheFileAsItsStream() throws Exception {
        AvtarCollageActivity collage = open();
        File png = Fixtures.png(storage, "1.png", Fixtures.solid(10, 10, Color.RED));
        // M is below N, which selects the file-URI branch of shareImage; the finally block sets
        // VANILLA_ICE_CREAM even if the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            Utility.shareImage(collage, png.getPath());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        Intent target = shadowOf(collage).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(png), target.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFailedSaveShowsTheAlertWhoseOkOpensMain() throws Exception {
        // Making storage a plain file, created here, makes saving into it fail.
        assertTrue(storage.createNewFile());
        AvtarCollageActivity collage = open();
        chooseSpeedDialItem(collage, SPEED_DIAL_SAVE);
        // The failure alert is a platform android.app.AlertDialog, so it is reached through
        // ShadowAlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Fixtures.idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(collage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(collage.isFinishing());
    }

    @Test
    public void successDialogHoldsTheRectangleAdHiddenOfflineAndLetsItGo() {
        // A null active network makes NetworkUtils report that there is no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        AvtarCollageActivity collage = open();
        for (int round = 1; round <= 2; round++) {
            chooseSpeedDialItem(collage, SPEED_DIAL_SAVE);
            // Each save adds one to the stored counter, giving 2 and then 3 across the rounds.
            assertEquals(1 + round, AppPreferences.getAdShownCounter(collage));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ViewGroup adRectangle = dialog.findViewById(R.id.ad_rectangle);
            // Offline, the container stays hidden yet still holds an AdView, and the neutral press
            // empties it.
            assertEquals(View.GONE, adRectangle.getVisibility());
            assertTrue(adRectangle.getChildAt(0) instanceof com.facebook.ads.AdView);
            press(AlertDialog.BUTTON_NEUTRAL);
            assertEquals(0, adRectangle.getChildCount());
        }
    }

    @Test
    public void withTheCounterAtTwoTheActionWaitsForTheFbInterstitialThenRuns() {
        // The counter is set before the activity opens, so the interstitial path is taken from the
        // start.
        AppPreferences.setAdShownCounter(RuntimeEnvironment.getApplication(), 2);
        AvtarCollageActivity collage = open();
        // Lets the interstitial load run to its end; the test then expects its error log.
        Fixtures.idle();
        assertTrue(ShadowLog.getLogsForTag("FB Ad==> ").stream()
                .anyMatch(log -> log.msg.startsWith("Interstitial onError")));
        chooseSpeedDialItem(collage, SPEED_DIAL_SAVE);
        // Even with the interstitial failed, the save still runs and its dialog shows.
        assertEquals(1, storage.listFiles().length);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
