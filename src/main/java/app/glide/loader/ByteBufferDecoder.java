/*
 * Decoder that wraps the bytes in a ByteBuffer without copying them, so later writes to the array
 * show through the buffer.
 */
package app.glide.loader;

import java.nio.ByteBuffer;

public final class ByteBufferDecoder implements ByteArrayLoader.ByteArrayDecoder<ByteBuffer> {
    @Override 
    public final ByteBuffer decode(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    @Override 
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }
}
