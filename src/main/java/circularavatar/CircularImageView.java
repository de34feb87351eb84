package circularavatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Draws its bitmaps in the largest circle inside its padding: n bitmaps split the circle into n
 * equal sectors, clockwise from the top, each bitmap scaled to the circle's square and clipped to
 * its sector. Outside the circle the view's background shows.
 */
public class CircularImageView extends ImageView {

    private final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps.clear();
        this.bitmaps.addAll(bitmaps);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = bitmaps.size();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (count == 0 || radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / count;
        for (int i = 0; i < count; i++) {
            Path sector = new Path();
            if (count == 1) {
                sector.addOval(circle, Path.Direction.CW);
            } else {
                sector.moveTo(cx, cy);
                sector.arcTo(circle, -90f + i * sweep, sweep);
                sector.close();
            }
            canvas.save();
            canvas.clipPath(sector);
            canvas.drawBitmap(bitmaps.get(i), null, circle, paint);
            canvas.restore();
        }
    }
}
