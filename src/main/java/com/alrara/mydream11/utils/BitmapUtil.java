package com.alrara.mydream11.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 500 * 1024;

    /**
     * Writes a JPEG copy of the picture next to it ("compress_" + name), scaled down to at most
     * 1280 px a side and to under 500 KB where quality allows. Returns the original file when it
     * can't be decoded or written.
     */
    public static File compressImage(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File result = new File(file.getParentFile(), "compress_" + file.getName());
        try (FileOutputStream fos = new FileOutputStream(result)) {
            out.writeTo(fos);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        }
    }
}
