package image.transcode;

import androidx.annotation.NonNull;

import app.buffer.ByteArrayResource;

import decode.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import util.ByteBufferUtil;

import load.RequestOptions;

import engine.Resource;

public final class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull RequestOptions options) {
        GifDrawable gifData = toTranscode.get();
        // The decoder data is taken as a read-only view. isReadOnly() is then true, safeArray
        // stays null, and the copy path below always runs.
        ByteBuffer byteBuffer = gifData.state.frameLoader.gifDecoder.getData().asReadOnlyBuffer();
        ByteBufferUtil.SafeArray safeArray;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            byte[] array = byteBuffer.array();
            int arrayOffset = byteBuffer.arrayOffset();
            int limit = byteBuffer.limit();
            safeArray = new ByteBufferUtil.SafeArray(array, arrayOffset, limit);
        } else {
            safeArray = null;
        }
        byte[] data;
        // Reuse the backing array only when it exactly covers the buffer, otherwise copy
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            data = byteBuffer.array();
        } else {
            // Copies from position 0 up to the limit, whatever the current position is. For
            // example, a limit of 500 gives a 500-byte array.
            ByteBuffer toCopy = byteBuffer.asReadOnlyBuffer();
            data = new byte[toCopy.limit()];
            ((Buffer) toCopy).position(0);
            toCopy.get(data);
        }
        return new ByteArrayResource(data);
    }
}
