package app.glide.loader;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class AssetUriLoader<Data> implements ModelLoader {
    public AssetUriLoader(AssetManager assetManager, DataFetcherFactory<Data> dataFetcherFactory) {
        this.assetManager = assetManager;
        this.fileOpener = dataFetcherFactory;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) model;
        // drops the 22-character "file:///android_asset/" prefix
        return new ModelLoader.LoadData<>(new ObjectKey(uri), fileOpener.createFetcher(assetManager, uri.toString().substring(22)));
    }

    @Override
    public final boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        // Accepts only the file scheme with android_asset as the first path segment. The isEmpty
        // check runs first, so get(0) is never called on an empty list.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    public static final class AssetDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, DataFetcherFactory<ParcelFileDescriptor> {
        public AssetDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override 
        public final void teardown() {
        }

        @Override
        public final DataFetcher<ParcelFileDescriptor> createFetcher(AssetManager assetManager, String path) {
            // Produces fetchers that yield a ParcelFileDescriptor for the asset path.
            return new FileDescriptorAssetPathFetcher(assetManager, path);
        }

        @NonNull
        @Override 
        public final ModelLoader<Uri, ParcelFileDescriptor> build(@NonNull MultiModelLoaderFactory loaderFactoryContext) {
            // Passes itself as the fetcher factory, so this loader produces descriptor data.
            return new AssetUriLoader<>(assetManager, this);
        }

        public final AssetManager assetManager;
    }

    public static final class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final DataFetcher<InputStream> createFetcher(AssetManager assetManager, String path) {
            return new StreamAssetPathFetcher(assetManager, path);
        }

        @NonNull
        @Override 
        public final ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory loaderFactoryContext) {
            // Passes itself as the fetcher factory, so this loader produces stream data.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override 
        public final void teardown() {
        }

        public final AssetManager assetManager;
    }

    /**
     * Strategy that decides which data type a loader's fetchers produce for an asset path.
     */
    public interface DataFetcherFactory<Data> {
        DataFetcher<Data> createFetcher(AssetManager assetManager, String path);
    }

    /**
     * Handed to the fetcher factory on each buildLoadData call.
     */
    public final AssetManager assetManager;
    public final DataFetcherFactory<Data> fileOpener;
}
