/*
 * Loads paths once, in onCreate, from MediaStore's DATA column. The grid adapter and the click
 * handler both index paths by position. picked holds the chosen subset in tap order and drives
 * both the frame colour and the Done result. Theme and limit come from the extras
 * Picker.startActivity put in, and results go to the static Picker.pickListener set there.
 */
package util;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import i2tech.avtar.collage.R;

import java.util.ArrayList;

import model.ImageEntry;

/**
 * The screen that Picker.startActivity opens: a grid of the device's images, newest first. A tap
 * picks or unpicks one, up to the limit; Done hands the picked paths, in the order picked, to the
 * PickListener, and backing out calls its onCancel.
 */
public class PickerActivity extends AppCompatActivity {

    /**
     * In query order, newest first, so a grid position maps straight to its path.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * A list rather than a set, so Done reports paths in the order they were tapped.
     */
    private final ArrayList<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is in place when views are created;
        // ThemeNoActionbar is used when the extra is missing.
        setTheme(getIntent().getIntExtra(Picker.EXTRA_THEME, R.style.ThemeNoActionbar));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        // The default of 1 matches Picker.Builder's default limit.
        int limit = getIntent().getIntExtra(Picker.EXTRA_LIMIT, 1);
        int cellSize = (int) (96 * getResources().getDisplayMetrics().density);

        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor; a null cursor from the query is handled by the
        // loop condition.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is DATA, the only projected column.
                paths.add(cursor.getString(0));
            }
        }

        GridView gvImages = findViewById(R.id.gvImages);
        gvImages.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(PickerActivity.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setPadding(8, 8, 8, 8);
                }
                String path = paths.get(position);
                // Decodes a thumbnail about the cell's size, not the whole image.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass fills only outWidth and outHeight, with no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // For a 4000x3000 image and a cellSize of 288 (density 3), 3000 / 288 = 10;
                // BitmapFactory rounds this down to a power of two, 8. An unreadable file gives
                // outWidth -1, and max keeps the sample size at 1.
                options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / cellSize);
                options.inJustDecodeBounds = false;
                imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
                // Reapplied on every bind, because a recycled view still carries the previous
                // item's background.
                showPicked(imageView, picked.contains(path));
                return imageView;
            }
        });
        gvImages.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            // Unpicking is always allowed. A new pick happens only below the limit; at the limit
            // the toast shows and nothing changes.
            if (picked.contains(path)) {
                picked.remove(path);
            } else if (picked.size() < limit) {
                picked.add(path);
            } else {
                Toast.makeText(this, getString(R.string.str_pick_limit, limit), Toast.LENGTH_SHORT).show();
                return;
            }
            showPicked(view, picked.contains(path));
        });

        findViewById(R.id.btnDone).setOnClickListener(v -> {
            // Picks are wrapped in tap order; with nothing picked, onPickedSuccessfully still gets
            // an empty list.
            ArrayList<ImageEntry> images = new ArrayList<>();
            for (String path : picked) {
                images.add(new ImageEntry(path));
            }
            Picker.pickListener.onPickedSuccessfully(images);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, then the listener is told of the cancel.
        super.onBackPressed();
        Picker.pickListener.onCancel();
    }

    /**
     * A picked image stands on a blue frame, an unpicked one on none.
     */
    private void showPicked(View view, boolean isPicked) {
        view.setBackgroundColor(isPicked ? Color.rgb(33, 150, 243) : Color.TRANSPARENT);
    }
}
