/*
 * A Glide ResourceDecoder that passes a File source through unchanged, wrapped in FileResource;
 * width, height and options are ignored.
 */
package file.loader;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class FileResourceDecoder implements ResourceDecoder {

    @Override
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        // A non-File source throws ClassCastException, and a null one fails FileResource's null
        // check.
        File file = (File) source;
        return new FileResource(file);
    }

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // Claims every source, so Glide may choose this decoder for any source it is registered
        // for.
        return true;
    }
}
