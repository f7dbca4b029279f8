/*
 * Decoder that exposes the bytes as a ByteArrayInputStream reading the caller's array directly.
 * Closing that stream has no effect, so the fetcher needs no cleanup.
 */
package app.glide.loader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class InputStreamDecoder implements ByteArrayLoader.ByteArrayDecoder<InputStream> {
    @Override 
    public final InputStream decode(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override 
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
