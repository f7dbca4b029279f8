package image.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link image.transcode.ResourceTranscoder} that performs no transformation the given resource
 * and simply returns it.
 *
 * @param <Z> The type of the loaded resource that will be "transcoded."
 */
public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One shared instance, cast to whatever type the caller needs.
     */
    public static final image.transcode.IdentityTranscoder<?> IDENTITY = new image.transcode.IdentityTranscoder<>();

    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
        // Returns the same resource object. Recycling it affects the caller's resource.
        return toTranscode;
    }
}
