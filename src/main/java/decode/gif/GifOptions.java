package decode.gif;

/**
 * Options used to decode gifs.
 */
public final class GifOptions {
    /**
     * A compression hint option for the format to use when decoding an Gif, defaults to
     * {@link com.bumptech.glide.load.DecodeFormat#DEFAULT}.
     */
    public static final com.bumptech.glide.load.Option<com.bumptech.glide.load.DecodeFormat> decodeFormat =
            com.bumptech.glide.load.Option.memory(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    com.bumptech.glide.load.DecodeFormat.DEFAULT);

    /**
     * An option that, when set, makes gif decoders decline their source. Defaults to false.
     */
    public static final com.bumptech.glide.load.Option<Boolean> disableAnimation =
            com.bumptech.glide.load.Option.memory(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
                    false);
}
