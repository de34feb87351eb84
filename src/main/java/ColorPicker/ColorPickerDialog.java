/*
 * Builds its whole layout in code, a preview strip above three SeekBars, and keeps no colour of
 * its own: the SeekBars' progress values are the only state. getColor reads them back, so every
 * progress change repaints the preview and OK reports that same value. The constructor sets the
 * view and both buttons, and the caller then shows the dialog.
 */
package ColorPicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import i2tech.avtar.collage.R;

/**
 * Picks an opaque colour with red, green and blue SeekBars over a preview, starting at
 * initialColor. OK hands the colour to the listener; Cancel hands nothing.
 */
public class ColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Index 0 is red, 1 green and 2 blue, the order shared by the initial array and getColor's
     * arguments.
     */
    private final SeekBar[] channels = new SeekBar[3];

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels; at density 2 this gives 32 px of padding and a 96 px tall preview.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        View preview = new View(context);
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, padding * 3);
        int[] initial = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SeekBar(context);
            channels[i].setMax(255);
            // Set before the listener is attached, so no callback fires here; a callback this
            // early would call getColor while later channels are still null.
            channels[i].setProgress(initial[i]);
            channels[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for drags and for programmatic setProgress alike, since fromUser is
                    // ignored.
                    preview.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(channels[i]);
        }
        // Paints the starting colour, because the initial setProgress calls ran with no listener.
        preview.setBackgroundColor(getColor());
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(R.string.strOk),
                (dialog, which) -> listener.onColorSelected(getColor()));
        // The negative button does nothing beyond the dialog's own dismissal, so the listener is
        // not called.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.strCancel), (dialog, which) -> {
        });
    }

    /**
     * Color.rgb gives alpha 255; progress 255, 0, 0 yields Color.RED.
     */
    private int getColor() {
        return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }
}
