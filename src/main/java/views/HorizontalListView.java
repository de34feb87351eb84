/*
 * Builds every item view eagerly in setAdapter into one LinearLayout, its scroll child, with no
 * view recycling and no watch on adapter changes. The row therefore reflects the adapter only as
 * of the last setAdapter call. Each item's own click listener forwards to whichever
 * OnItemClickListener is set at click time.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of a ListAdapter's views. A tap on an item calls the
 * OnItemClickListener with its position.
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        // HorizontalScrollView takes one direct child, and row is that child.
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Clearing first makes a repeated setAdapter replace the items rather than append to them.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter create a fresh view for every position.
            View item = adapter.getView(i, null, row);
            // Copied because the lambda needs an effectively final value.
            int position = i;
            item.setOnClickListener(v -> {
                // Read at click time, so the listener may be set after setAdapter; the parent
                // argument is passed as null.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
            });
            row.addView(item);
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
