/*
 * Glide loader that serves in-memory byte arrays as either a ByteBuffer or an InputStream. Each
 * factory builds a loader with one decoder. The loader creates a ByteArrayFetcher that runs the
 * decoder when data is requested and reports the data as local. handles accepts every array.
 */
package app.glide.loader;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    public ByteArrayLoader(ByteArrayDecoder<Data> byteArrayDecoder) {
        this.decoder = byteArrayDecoder;
    }

    @Override 
    public final ModelLoader.LoadData buildLoadData(@NonNull byte[] model, int width, int height, @NonNull Options requestOptions) {
        // ObjectKey on a byte[] relies on the array's identity equals and hashCode. Two arrays
        // with equal contents therefore get different cache keys.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, decoder));
    }

    @Override 
    public final boolean handles(@NonNull byte[] model) {
        // Every array is accepted, including an empty one.
        return true;
    }

    public static final class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override 
        public final void teardown() {
        }

        @NonNull
        @Override 
        public final ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory loaderFactoryContext) {
            return new ByteArrayLoader<>(new ByteBufferDecoder());
        }
    }

    public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public ByteArrayFetcher(byte[] bytes, ByteArrayDecoder<Data> byteArrayDecoder) {
            data = bytes;
            decoder = byteArrayDecoder;
        }

        /**
         * cancel has nothing to stop, because loadData finishes its work before returning.
         */
        @Override 
        public final void cancel() {
        }

        @Override 
        public final void cleanup() {
        }

        @Override 
        public final void loadData(@NonNull com.bumptech.glide.Priority priority, @NonNull DataFetcher.DataCallback<? super Data> dataCallback) {
            // Decodes on the calling thread and delivers the data synchronously. Failure is never
            // reported through the callback, so any exception from the decoder propagates to the
            // caller.
            dataCallback.onDataReady(this.decoder.decode(this.data));
        }

        @NonNull
        @Override
        public final Class<Data> getDataClass() {
            // The data class comes from the decoder, so Glide can match it to decoders for
            // ByteBuffer or InputStream.
            return decoder.getDataClass();
        }

        @NonNull
        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        public final byte[] data;
        public final ByteArrayDecoder<Data> decoder;
    }

    public static final class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override 
        public final void teardown() {
        }

        @NonNull
        @Override 
        public final ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory loaderFactoryContext) {
            return new ByteArrayLoader<>(new InputStreamDecoder());
        }
    }

    /**
     * Turns the raw bytes into the data type a loader serves and reports that type.
     */
    public interface ByteArrayDecoder<Data> {
        Data decode(byte[] bytes);

        Class<Data> getDataClass();
    }

    public final ByteArrayDecoder<Data> decoder;
}
