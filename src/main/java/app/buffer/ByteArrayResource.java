/*
 * Wraps a byte array as a Glide resource whose size is its length in bytes; recycle does nothing,
 * so the array is left as it was.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public final class ByteArrayResource implements Resource<byte[]> 
{
    public final byte[] data;

    public ByteArrayResource(byte[] data) 
    {
        // Rejects a null array here, so get and getSize never see null.
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {return byte[].class;}

    @Override
    @NonNull
    public final byte[] get() {return this.data;}

    @Override
    public final int getSize() {return this.data.length;}

    @Override
    public final void recycle() {}
}
