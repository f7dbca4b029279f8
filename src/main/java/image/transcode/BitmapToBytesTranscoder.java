/*
 * Encodes a decoded Bitmap resource into a byte-array resource.
 */
package image.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.buffer.ByteArrayResource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    /**
     * The format and quality are fixed, so `options` has no effect. JPEG output drops any alpha
     * channel.
     */
    public final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode,
                                      @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        toTranscode.get().compress(compressFormat, quality, os);
        // The input is recycled right after encoding, so callers must not use `toTranscode` once
        // this returns.
        toTranscode.recycle();

        return new ByteArrayResource(os.toByteArray());
    }
}
