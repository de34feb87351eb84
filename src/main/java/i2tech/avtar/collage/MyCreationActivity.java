/*
 * Reads the image paths once, in onCreate, and shows them in a grid through an inline ArrayAdapter
 * that decodes each whole file with Utility.decodeFile on every getView. Nothing here reloads the
 * list afterwards. The back handler looks at the KEY_IS_PHOTO_SAVED extra set by the caller.
 */
package i2tech.avtar.collage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import utils.Constants;
import utils.Utility;

/**
 * Shows the images saved in the storage folder, or a short text when there are none.
 */
public class MyCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        getSupportActionBar().setTitle(R.string.str_title_my_creation);

        ArrayList<String> paths = Utility.getImagesPathSdcard();
        // The empty text is visible exactly when no paths were found, and hidden otherwise.
        findViewById(R.id.tvEmpty).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        // 120 dp per cell side, computed once and captured by the adapter.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        GridView gvCreations = findViewById(R.id.gvCreations);
        gvCreations.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    // Uses AbsListView.LayoutParams because the parent is the GridView.
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                imageView.setImageBitmap(Utility.decodeFile(getItem(position)));
                return imageView;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opened after a save as the only activity of its task, so back returns to MainActivity.
        if (getIntent().getBooleanExtra(Constants.KEY_IS_PHOTO_SAVED, false)) {
            // MainActivity is started before super.onBackPressed finishes this activity.
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }
}
