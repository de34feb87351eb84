/*
 * Drives AvtarPatternsActivity through PickerActivity, using a content provider registered under
 * the MediaStore authority that lists four solid PNGs. A chooser button starts the picker, and
 * each test builds the picker from that started intent and taps its grid cells. The tests then
 * check what the chooser starts next and what is left in the static mSelectedImages list. The
 * first test also checks the limit toast and the sort order of the picker's query.
 */
package i2tech.avtar.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.PickerActivity;

@RunWith(RobolectricTestRunner.class)
public class PatternChooserTest {

    /**
     * One colour per file, so a pixel of a selected bitmap tells which file it came from.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private AvtarPatternsActivity chooser;

    @Before
    public void setUp() throws Exception {
        // DCIM sits beside the DP Maker folder, under the external storage root that
        // storageFolder() sets.
        File folder = new File(Fixtures.storageFolder().getParentFile(), "DCIM");
        Object[][] rows = new Object[COLORS.length][];
        for (int i = 0; i < COLORS.length; i++)
            rows[i] = new Object[]{Fixtures.png(folder, i + ".png", Fixtures.solid(40, 30, COLORS[i])).getPath()};
        // rows is set before the provider is registered and the activity built, because it is read
        // at query time.
        MediaProvider.rows = rows;
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        chooser = Robolectric.buildActivity(AvtarPatternsActivity.class).setup().get();
    }

    /**
     * The device's media provider, answering for the image files in rows.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * These fields are static, so the test and the provider instance Robolectric creates share
         * them. Null rows make query return null, and sortOrder keeps the order of the last query.
         */
        static Object[][] rows;
        static String sortOrder;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MediaProvider.sortOrder = sortOrder;
            if (rows == null)
                return null;
            // Selection and args are ignored, so every row is returned in the order given.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows)
                cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Clicks a chooser button and sets up a PickerActivity from the intent it started, so the
     * picker gets whatever extras that button put there.
     */
    private ActivityController<PickerActivity> openPicker(int buttonId) {
        chooser.findViewById(buttonId).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        return Robolectric.buildActivity(PickerActivity.class, intent).setup();
    }

    /**
     * Builds the cell with no convert view and calls performItemClick, so the grid's item listener
     * runs as for a real tap; the position doubles as the id.
     */
    private static void tap(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
    }

    @Test
    public void pickingTwoOfFourWithLimitThreeOpensTheCollageWithThoseBitmaps() {
        PickerActivity picker = openPicker(R.id.ibThree).get();
        assertEquals(MediaStore.Images.Media.DATE_ADDED + " DESC", MediaProvider.sortOrder);
        GridView grid = picker.findViewById(R.id.gvImages);
        assertEquals(4, grid.getAdapter().getCount());
        // Taps on 2, 0 and 1 reach the limit of three, so the tap on 3 is refused with the toast.
        // Tapping 1 again deselects it, leaving 2 and then 0.
        tap(grid, 2);
        tap(grid, 0);
        tap(grid, 1);
        tap(grid, 3);
        assertEquals(picker.getString(R.string.str_pick_limit, 3), ShadowToast.getTextOfLatestToast());
        tap(grid, 1);

        picker.findViewById(R.id.btnDone).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(AvtarCollageActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, AvtarPatternsActivity.mSelectedImages.size());
        // (20, 15) is the centre of the 40x30 images. Index 2 is BLUE and index 0 is RED, so the
        // list keeps tap order.
        assertEquals(Color.BLUE, AvtarPatternsActivity.mSelectedImages.get(0).getPixel(20, 15));
        assertEquals(Color.RED, AvtarPatternsActivity.mSelectedImages.get(1).getPixel(20, 15));
    }

    @Test
    public void backingOutOrAnEmptyPickOpensNothing() {
        ActivityController<PickerActivity> picker = openPicker(R.id.ibTwo);
        tap(picker.get().findViewById(R.id.gvImages), 0);
        picker.get().onBackPressed();
        // A tap followed by back finishes the picker, starts nothing from the chooser and leaves
        // mSelectedImages empty.
        assertTrue(picker.get().isFinishing());
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertTrue(AvtarPatternsActivity.mSelectedImages.isEmpty());

        // With rows null, query returns a null cursor, which the picker must show as zero cells;
        // Done then starts nothing.
        MediaProvider.rows = null;
        PickerActivity empty = openPicker(R.id.ibOne).get();
        assertEquals(0, ((GridView) empty.findViewById(R.id.gvImages)).getAdapter().getCount());
        empty.findViewById(R.id.btnDone).performClick();
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void nativeAdErrorHidesTheAdUnitAndLoadingText() {
        // Every native ad load ends in a posted no-fill onError, and after setup the chooser is
        // expected to have hidden both views.
        assertEquals(View.GONE, chooser.findViewById(R.id.ad_unit).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.tvAdLoading).getVisibility());
    }

    @Test
    public void aboutShowsItsDialogAndUpGoesBack() {
        shadowOf(chooser).clickMenuItem(R.id.action_about);
        // md_title is the title view of a material-dialogs dialog, read from the latest dialog
        // shown.
        TextView title = ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_title);
        assertEquals(chooser.getString(R.string.about_title), title.getText().toString());

        // android.R.id.home is the action bar's up item, on which the chooser is expected to
        // finish.
        shadowOf(chooser).clickMenuItem(android.R.id.home);
        assertTrue(chooser.isFinishing());
    }
}
