/*
 * Glide decoder for GIFs read from an InputStream. handles accepts a source only if the
 * disableAnimation option is off and the header parsers report GIF. decode reads the whole stream
 * into a byte array, wraps it in a ByteBuffer and passes it to the ByteBuffer GIF decoder. A read
 * failure is logged and yields a null resource.
 */
package decode.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A resource decoder that decodes {@link GifDrawable} from {@link InputStream}.
 */
public final class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {

    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(final ArrayList<ImageHeaderParser> parsers,
                            final ByteBufferGifDecoder byteBufferDecoder,
                            final ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(@NonNull final InputStream source,
                     @NonNull final Options options) throws IOException {
        // disableAnimation defaults to false; header sniffing borrows buffers from arrayPool.
        return !options.get(GifOptions.disableAnimation)
                && ImageHeaderParser.ImageType.GIF == ImageHeaderParserUtils
                .getType(parsers, source, arrayPool);
    }

    @Override
    public Resource<GifDrawable> decode(
            @NonNull final InputStream source,
            final int width, final int height,
            @NonNull final Options options) throws IOException {
        // Read the whole stream into memory, then decode it as a ByteBuffer.
        final ByteArrayOutputStream stream = new ByteArrayOutputStream(16384);
        byte[] data;
        try {
            int read;
            // The stream is copied in 16 KiB chunks, so the whole GIF is held in memory before
            // decoding starts.
            byte[] buffer = new byte[16384];
            while ((read = source.read(buffer)) != -1) {
                stream.write(buffer, 0, read);
            }
            stream.flush();
            data = stream.toByteArray();
        } catch (final IOException e) {
            // The warning is logged only when WARN is loggable for this tag; any data already read
            // is dropped.
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }
        if (data == null) {
            // Returning null gives the caller no resource for this source.
            return null;
        } else {
            // ByteBuffer.wrap uses the array directly without copying it.
            final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            // Width, height and options are passed through unchanged to the ByteBuffer decoder.
            return byteBufferDecoder.decode(byteBuffer, width, height, options);
        }
    }
}
