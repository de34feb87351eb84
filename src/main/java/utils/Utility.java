/*
 * Static helpers used across the app. They load images from assets and files, draw views into
 * bitmaps, save PNGs to the Constants save folder and list them back. They also share or set
 * images through system choosers, set the wallpaper, clear the cache and manage one shared
 * progress dialog. Share and set-as both use REQUEST_CODE_SHARE_INTENT and, from API 24, a
 * FileProvider URI whose authority is the package name plus ".provider". The two progress-dialog
 * methods share one static field, so only the most recently shown dialog can be dismissed through
 * it.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import i2tech.avtar.collage.MainActivity;
import i2tech.avtar.collage.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utility {

    /**
     * Holds only the last dialog shown; showing another replaces the reference without closing the
     * earlier one.
     */
    private static ProgressDialog progressDialog;

    /**
     * The dialog cannot be cancelled. OK starts MainActivity with CLEAR_TOP, which drops
     * activities above an existing MainActivity instance, then finishes the calling activity.
     */
    public static void displayAlert(Activity activity,String title, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.strOk), (dialog, id) -> {
                    dialog.dismiss();
                    Intent mIntent = new Intent(activity, MainActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(mIntent);
                    activity.finish();
                });

        alertDialog.create().show();
    }




    /**
     * First reads only the image bounds, then decodes with a power-of-two sample size. Scale
     * doubles while both halved dimensions stay at least 1024. For a 5000x3000 image, scale 1
     * passes (2500, 1500), scale 2 fails (1250, 750), so it decodes at 2 as about 2500x1500. Any
     * Throwable, out-of-memory included, gives null.
     */
    public static Bitmap decodeFile(String path) {
        try {
            final int IMAGE_MAX_SIZE = 1024;
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);

            int scale = 1;
            while (true) {
                if (o.outWidth / scale / 2 >= IMAGE_MAX_SIZE && o.outHeight / scale / 2 >= IMAGE_MAX_SIZE) {
                    scale *= 2;
                } else {
                    break;
                }
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            return BitmapFactory.decodeFile(path, o2);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns null when the asset list comes back null; an empty folder gives an empty list. The
     * list is the fixed-size view from Arrays.asList, so add and remove throw.
     */
    public static List<String> getImageFromAssets(Context c, String folderName) throws IOException {
        AssetManager am = c.getAssets();
        String[] stringArray = am.list(folderName);
        if (stringArray != null) {
            return Arrays.asList(stringArray);
        } else {
            return null;
        }
    }

    /**
     * Returns the names as a fixed-size list; an IOException from listing passes to the caller.
     */
    public static List<String> getFontNameFromAssets(Context c, String folderName) throws IOException {
        AssetManager am = c.getAssets();
        String[] stringArray = am.list(folderName);
        return Arrays.asList(stringArray);
    }


    /**
     * Returns null on any failure to open or decode. The stream is closed in finally either way,
     * and close errors are ignored.
     */
    public static Drawable loadDrawableFromAssets(Context c, String filename) {
        InputStream is = null;
        try {
            is = c.getAssets().open(filename);
            return Drawable.createFromStream(is, null);
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Decodes through a buffered stream and wraps the bitmap in a BitmapDrawable tied to the
     * context's resources, so it is drawn at the screen's density. Exceptions inside give null
     * rather than propagating.
     */
    public static Drawable getAssetImage(Context context, String filename) throws IOException {
        InputStream buffer = null;
        try {
            AssetManager assets = context.getResources().getAssets();
            buffer = new BufferedInputStream((assets.open(filename)));
            Bitmap bitmap = BitmapFactory.decodeStream(buffer);
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            return null;
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Same open, decode and close pattern as loadDrawableFromAssets, but returns the raw bitmap.
     */
    public static Bitmap loadBitmapFromAssets(Context c, String filename) {
        InputStream is = null;
        try {
            is = c.getAssets().open(filename);
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Buffered variant of loadBitmapFromAssets; any exception while opening or decoding gives
     * null.
     */
    public static Bitmap loadBitmapFromAssetsNew(Context context, String filename) throws IOException {
        InputStream buffer = null;
        try {
            AssetManager assets = context.getResources().getAssets();
            buffer = new BufferedInputStream((assets.open(filename)));
            return BitmapFactory.decodeStream(buffer);
        } catch (Exception e) {
            return null;
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (Exception e) {

                }
            }
        }
    }
    /**
     * Draws the view at its current laid-out size. A view with zero width or height makes
     * createBitmap throw, and null is returned.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Creates the folder if needed and writes fileName.png at full PNG quality, overwriting any
     * file with that name. It returns the full path, or "" after logging a file error. A scan
     * broadcast for the folder is sent, and after the stream is closed the file itself is handed
     * to the media scanner.
     */
    public static String SaveImage(Activity activity,Bitmap bitmap, String fileName) {

        File dir = new File(Constants.storageDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = "";
        try {
            path = dir.toString() + "/" + fileName + ".png";
            FileOutputStream fOut = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            Uri contentUri = Uri.fromFile(dir);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(contentUri);
            activity.sendBroadcast(mediaScanIntent);

            bos.flush();
            bos.close();

        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        }
        // Once the try block finishes, path is always non-empty, because it is set before anything
        // that can throw.
        if (path.length() > 0) {
            refreshMediaScanner(activity,path);
        }
        return path;
    }



    /**
     * Decodes every entry in the save folder through decodeFile, so an entry is null for any file
     * that fails to decode. A missing or unlistable folder gives an empty list.
     */
    public static ArrayList<Bitmap> getImageBitmapSdcard() {

        ArrayList<Bitmap> images = new ArrayList<>();
        File mediaStorage = new File(Constants.storageDirectory);

        if (mediaStorage.isDirectory()) {
            File[] files = mediaStorage.listFiles();
            if (files == null) {
                return images;
            }
            for (File file : files) {
                images.add(Utility.decodeFile(file.getAbsolutePath()));
            }
        }

        return images;
    }

    /**
     * Lists paths in whatever order listFiles returns, which is not guaranteed to be sorted. A
     * missing or unlistable folder gives an empty list.
     */
    public static ArrayList<String> getImagesPathSdcard() {

        ArrayList<String> imagePaths = new ArrayList<>();

        File mediaStorage = new File(Constants.storageDirectory);
        if (mediaStorage.isDirectory()) {
            File[] files = mediaStorage.listFiles();
            if (files == null)
                return imagePaths;

            for (File file : files) {
                imagePaths.add(file.getAbsolutePath());
            }
        }
        return imagePaths;
    }

    /**
     * Sends the image with a text line made of strEmailBody and this package's store URL. From API
     * 24 a FileProvider content URI replaces the file URI, since the platform rejects file URIs
     * passed to other apps there. The read-permission flag lets the receiving app open that URI.
     */
    public static void shareImage(Activity activity, String imageUri) {

        String text = Constants.strEmailBody + " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        File mFile = new File(imageUri);
        Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
        shareImageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        shareImageIntent.putExtra(Intent.EXTRA_TEXT, text);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mFile);
            shareImageIntent.setDataAndType(photoURI, "image/*");
            shareImageIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        } else {
            shareImageIntent.setDataAndType(Uri.fromFile(mFile), "image/*");
            shareImageIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mFile));
        }
        shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(shareImageIntent, "Share your photo..."), Constants.REQUEST_CODE_SHARE_INTENT);

    }

    /**
     * Decodes the whole file at full size. Returns true once setBitmap succeeds and false on
     * IOException.
     */
    public static boolean setWallpaper(Context context, String mImagePath) {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(mImagePath);
            myWallpaperManager.setBitmap(bitmap);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true once the given bitmap is set as wallpaper and false on IOException.
     */
    public static boolean setWallpaper(Context context, Bitmap mImageBitmap) {

        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);

        try {
            myWallpaperManager.setBitmap(mImageBitmap);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The scan runs asynchronously; its completion callback only logs.
     */
    private static void refreshMediaScanner(Activity activity, String path) {
        MediaScannerConnection.scanFile(activity,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("onActivityResult", "New image should appear in camera folder");
                    }
                });
    }

    /**
     * Opens the system attach-data chooser for the image. From API 24 a FileProvider URI is used
     * and also put in the stream extra. Below that, only the file URI is set as the data.
     */
    public static void setImageAsDP(Activity activity, String filepath) {
        File mFile = new File(filepath);
        Intent sharingIntent = new Intent(Intent.ACTION_ATTACH_DATA);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mFile);
            sharingIntent.setDataAndType(photoURI, "image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        } else {
            sharingIntent.setDataAndType(Uri.fromFile(mFile), "image/*");
        }
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        sharingIntent.putExtra("mimeType", "image/jpg");
        activity.startActivityForResult(Intent.createChooser(sharingIntent, "Set Photo..."), Constants.REQUEST_CODE_SHARE_INTENT);

    }

    /**
     * Deletes the cache directory recursively, the directory itself included. Exceptions are
     * printed and ignored.
     */
    public static void clearApplicationCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes depth-first, children before parent, because File.delete fails on a directory that
     * is not empty. It stops at the first failed delete and returns false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String aChildren : children) {
                    boolean success = deleteDir(new File(dir, aChildren));
                    if (!success) {
                        return false;
                    }
                }
            }

        }
        return dir.delete();
    }

    public static void showProgressDialog(Activity activity, String message) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Maps a count to 1 for up to 15 (negatives included), 2 for 16 to 30 and 3 above 30. For
     * example, 20 gives 2 and 31 gives 3.
     */
    public static int getAdCount(int count) {
        int adCount;
        if (count <= 15)
            adCount = 1;
        else if (count <= 30)
            adCount = 2;
        else
            adCount = 3;
        return adCount;
    }


}
