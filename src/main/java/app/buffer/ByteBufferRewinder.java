/*
 * Lets Glide read a ByteBuffer again from its start: the factory wraps each data object in a
 * rewinder, and each rewindAndGet call sets the position back to zero before returning the same
 * buffer.
 */
package app.buffer;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

public final class ByteBufferRewinder implements DataRewinder 
{
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) 
    {
        this.buffer = buffer;
    }

    @Override
    public final void cleanup() {}

    /**
     * The cast to Buffer calls the base-class position method, which every runtime has, rather
     * than the ByteBuffer override that newer JDKs declare.
     */
    @NonNull
    @Override
    public final ByteBuffer rewindAndGet() throws IOException 
    {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    public static final class ByteBufferFactory implements DataRewinder.Factory {
        @Override
        @NonNull
        public final DataRewinder build(Object data) {return new ByteBufferRewinder((ByteBuffer) data);}

        @NonNull
        @Override
        public final Class<ByteBuffer> getDataClass() {return ByteBuffer.class;}
    }
}
