/*
 * Prepares a photo in stages. It reads only the image bounds, decodes a downsampled bitmap,
 * recompresses it to JPEG at falling quality, rebuilds a bitmap from those bytes, rotates it by
 * the EXIF orientation, and writes it to a time-named file.
 */
package app.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor {
    /**
     * Downsamples, recompresses to about 100 KB and applies the EXIF rotation. Writes a new JPEG
     * under the external temp dir and returns its path, or null when decoding or writing fails.
     */
    public static String compressImage(Context context, String imagePath) {
        Bitmap bitmap;
        int n = 0;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        opts.inJustDecodeBounds = false;
        float inSampleSize = 1.0f;
        // A landscape image is scaled by its width against 480, and a portrait one by its height
        // against 800. A square image stays at 1. For example, 1920x1080 gives 1920/480 = 4.
        if (opts.outWidth > opts.outHeight && opts.outWidth > 480) {
            inSampleSize = opts.outWidth / 480.0f;
        } else if (opts.outWidth < opts.outHeight && opts.outHeight > 800) {
            inSampleSize = opts.outHeight / 800.0f;
        }
        if (inSampleSize <= 0.0f) {
            inSampleSize = 1.0f;
        }
        // The ratio is truncated to an int, so 2.7 samples by 2.
        opts.inSampleSize = (int) inSampleSize;
        Bitmap wholesizeBitmap = BitmapFactory.decodeFile(imagePath, opts);
        if (wholesizeBitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        wholesizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 99;
        // The quality steps through 99, 89, ... 9 while the output is over 100 KB. Integer
        // division means anything under 101 KB passes. After quality 9 the counter reaches -1 and
        // the loop stops, even if the file is still larger.
        while (((baos.toByteArray().length / 1024) > 100) && (options > 0)) {
            baos.reset();
            wholesizeBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Later steps work on this decoded copy, which carries the JPEG quality loss.
        Bitmap bitmap2 = BitmapFactory.decodeStream(isBm, null, null);
        if (bitmap2 == null) {
            return null;
        }
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // Orientations 3, 6 and 8 map to 180, 90 and 270 degrees. Any other value, or a failed
            // EXIF read, leaves n at 0, so no rotation is applied.
            int orientation = exif.getAttributeInt("Orientation", 1);
            switch (orientation) {
                case 3:
                    n = 180;
                    break;
                case 6:
                    n = 90;
                    break;
                case 8:
                    n = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (n > 0) {
            int width = bitmap2.getWidth();
            int height = bitmap2.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(n);
            bitmap = Bitmap.createBitmap(bitmap2, 0, 0, width, height, matrix, true);
        } else {
            bitmap = bitmap2;
        }
        // The file name is the current time in milliseconds, so two calls in the same millisecond
        // target the same path.
        String path = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp" + File.separator;
        File tempDir = new File(path);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        String imagePath2 = path + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(imagePath2)) {
            // Saved at quality 90. A write error is logged and null is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
        return imagePath2;
    }
}
