/*
 * Backs a list of asset file names with square ImageViews that are built once and reused through
 * convertView. Every getView call loads the drawable again from assets under
 * Constants.folderNameBG.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import utils.Constants;
import utils.Utility;

/**
 * One item for each image name in the background asset folder; each view shows that image.
 */
public class HorizontalBgAdapter extends ArrayAdapter<String> {

    public HorizontalBgAdapter(Context context, List<String> names) {
        // Resource id 0, because getView builds its own views and never inflates a layout.
        super(context, 0, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // 64 dp per side; at density 3 this is 192 px.
            int size = (int) (64 * getContext().getResources().getDisplayMetrics().density);
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
        }
        // The asset path is the folder, a slash and the item name, such as bg_green.png.
        imageView.setImageDrawable(Utility.loadDrawableFromAssets(getContext(),
                Constants.folderNameBG + "/" + getItem(position)));
        return imageView;
    }
}
