package image.transcode;

import androidx.annotation.NonNull;

import load.RequestOptions;

import engine.Resource;

/**
 * Converts a resource of type Z into type R, with the request options available.
 */
public interface ResourceTranscoder<Z, R> {
    public Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull RequestOptions options);
}
