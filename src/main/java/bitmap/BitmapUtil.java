package bitmap;

import android.content.Context;
import android.graphics.Bitmap;

/** Blurs the covers of locked media, so they show only what the picture is like. */
public final class BitmapUtil {
    private static final int SCALE = 16;

    /** A blurred copy of the bitmap: shrunk to a sixteenth and filtered back up to its size. */
    public static Bitmap transform(Context context, Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return bitmap;
        }
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
