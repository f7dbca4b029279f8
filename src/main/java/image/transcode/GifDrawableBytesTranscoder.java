package image.transcode;

import androidx.annotation.NonNull;

import app.buffer.ByteArrayResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable gifData = toTranscode.get();
        // The decoder data as a read-only view; ByteBufferUtil copies it from position 0 up to its
        // limit unless a backing array covers exactly that range.
        ByteBuffer byteBuffer = gifData.getBuffer();
        byte[] data = ByteBufferUtil.toBytes(byteBuffer);
        return new ByteArrayResource(data);
    }
}
