/*
 * Checks MyCreationActivity against a storage folder that Fixtures empties before each test. With
 * no files the activity shows its empty text; with saved PNGs its grid shows their images. On
 * back, it finishes or starts MainActivity depending on the saved-photo extra.
 */
package i2tech.avtar.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    private File storage;

    @Before
    public void setUp() {
        // storageFolder() deletes the DP Maker folder's files and the folder itself, so each test
        // starts with no saved images.
        storage = Fixtures.storageFolder();
    }

    @Test
    public void showsTheSavedImagesOrTheEmptyText() throws Exception {
        MyCreationActivity empty = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvEmpty).getVisibility());

        Fixtures.png(storage, "1.png", Fixtures.solid(20, 20, Color.RED));
        Fixtures.png(storage, "2.png", Fixtures.solid(20, 20, Color.BLUE));
        // Built after the files are written; the first activity, set up earlier, saw none.
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.GONE, creations.findViewById(R.id.tvEmpty).getVisibility());
        GridView grid = creations.findViewById(R.id.gvCreations);
        Set<Integer> shown = new HashSet<>();
        // Each cell is built by position with no convert view. Colours are compared as a set, so
        // the order the grid lists the files in does not matter.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
            // (10, 10) is the centre of a 20x20 solid image, so it reads the file's colour even if
            // the image is scaled.
            shown.add(((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(10, 10));
        }
        assertEquals(Set.of(Color.RED, Color.BLUE), shown);
    }

    @Test
    public void backAfterASaveOpensMainOtherwiseJustCloses() {
        MyCreationActivity opened = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        opened.onBackPressed();
        assertNull(shadowOf(opened).getNextStartedActivity());
        assertTrue(opened.isFinishing());

        // Only with KEY_IS_PHOTO_SAVED true does back start MainActivity; without it the activity
        // just finishes.
        Intent afterSave = new Intent().putExtra(Constants.KEY_IS_PHOTO_SAVED, true);
        MyCreationActivity saved = Robolectric.buildActivity(MyCreationActivity.class, afterSave).setup().get();
        saved.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        assertTrue(saved.isFinishing());
    }
}
