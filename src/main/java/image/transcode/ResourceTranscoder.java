/*
 * Contract for converting a Glide Resource of type Z into a Resource of type R, given Glide's load
 * Options.
 */
package image.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
    public Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
