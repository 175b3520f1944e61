// Stand-in for pickmedialib's BitmapUtils: a view drawn into a bitmap, and a bitmap saved as PNG.
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /** Draws the view into an ARGB_8888 bitmap of the view's size. */
    public static Bitmap createBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as a PNG with a new name in dir; returns its path, or null if writing failed. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        FileHelper.createDir(dir);
        try {
            File file = File.createTempFile("bitmap_", ".png", new File(dir));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
