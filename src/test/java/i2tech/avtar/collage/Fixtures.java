package i2tech.avtar.collage;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * What the tests share: one external storage folder, solid images and the main looper.
 */
final class Fixtures {

    private static final File EXTERNAL = new File(System.getProperty("java.io.tmpdir"), "dp-maker-test-external");

    /**
     * Constants and FileProvider keep the external storage folder they first see, so every test
     * points it at the same place. Returns the empty storage folder of Constants.
     */
    static File storageFolder() {
        ShadowEnvironment.setExternalStorageDirectory(EXTERNAL.toPath());
        File folder = new File(EXTERNAL, "DP Maker");
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files)
            file.delete();
        folder.delete();
        return folder;
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static File png(File folder, String name, Bitmap bitmap) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
