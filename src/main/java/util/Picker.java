package util;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import model.ImageEntry;

/**
 * Opens PickerActivity, where the user picks up to the limit of the device's images. The result
 * goes to the PickListener given to the Builder.
 */
public class Picker {

    public enum PickMode {
        MULTIPLE_IMAGES
    }

    public interface PickListener {
        void onPickedSuccessfully(ArrayList<ImageEntry> images);

        void onCancel();
    }

    static final String EXTRA_LIMIT = "limit";
    static final String EXTRA_THEME = "theme";

    /**
     * The listener of the picker that was started last. PickerActivity reports to it.
     */
    static PickListener pickListener;

    private final Builder builder;

    private Picker(Builder builder) {
        this.builder = builder;
    }

    public void startActivity() {
        pickListener = builder.listener;
        Intent intent = new Intent(builder.activity, PickerActivity.class);
        intent.putExtra(EXTRA_LIMIT, builder.limit);
        intent.putExtra(EXTRA_THEME, builder.themeResId);
        builder.activity.startActivity(intent);
    }

    public static class Builder {
        private final Activity activity;
        private final PickListener listener;
        private final int themeResId;
        private int limit = 1;

        public Builder(Activity activity, PickListener listener, int themeResId) {
            this.activity = activity;
            this.listener = listener;
            this.themeResId = themeResId;
        }

        /**
         * MULTIPLE_IMAGES is the only mode.
         */
        public Builder setPickMode(PickMode pickMode) {
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Picker build() {
            return new Picker(this);
        }
    }
}
