package com.Evtezo.B642SelfieCamera.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * {@link ImageUtility} draws views into bitmaps, merges them and saves them as pictures.
 */
public class ImageUtility {
    private static final ImageUtility instance = new ImageUtility();

    public static ImageUtility getInstance() {
        return instance;
    }

    /** Draws the view into a bitmap of its size. */
    public Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A bitmap of the overlay's size: the shot shifted left by x, the overlay on top. */
    public Bitmap mergeBitmap(Bitmap shot, Bitmap overlay, int x) {
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(shot, -x, 0, null);
        canvas.drawBitmap(overlay, 0, 0, null);
        return bitmap;
    }

    /** Writes the bitmap as a JPEG; returns the path, or null when it could not be written. */
    public String saveBitmapToPath(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A file that does not exist yet in the pictures folder; a time-stamped name when name is null. */
    public File getOutputMediaFile(String name, String folder, String ext) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        if (name == null) {
            name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        }
        File file = new File(dir, name + ext);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + ext);
        }
        return file;
    }
}
