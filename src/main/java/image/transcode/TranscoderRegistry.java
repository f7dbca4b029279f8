package image.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * A data object that contains a list of classes that can be converted from the
 * decoded type to the resource type returned from the decoder.
 *
 */
public final class TranscoderRegistry {

    public final ArrayList<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ArrayList<Class<R>> findTranscoders(
            @NonNull Class<Z> decodedClass, @NonNull Class<R> resourceClass) {
        ArrayList<Class<R>> transcoderClasses = new ArrayList<>();
        // No transcoding is needed when the decoded type already fits. The result then holds only
        // resourceClass.
        if (resourceClass.isAssignableFrom(decodedClass)) {
            transcoderClasses.add(resourceClass);
            return transcoderClasses;
        }

        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.dataClass.isAssignableFrom(decodedClass)
                    && resourceClass.isAssignableFrom(entry.transcodedClass)
                    && !transcoderClasses.contains(entry.transcodedClass)) {
                // Adds each matching entry's transcoded class once. For example, two matching
                // entries with the same transcoded class give one element.
                transcoderClasses.add((Class<R>) entry.transcodedClass);
            }
        }
        return transcoderClasses;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> transcodedClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(
                @NonNull Class<Z> dataClass,
                @NonNull Class<R> transcodedClass,
                @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }
    }
}
