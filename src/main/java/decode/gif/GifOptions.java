package decode.gif;

/**
 * Options used to decode gifs.
 */
public final class GifOptions {
    /**
     * A compression hint option for the format to use when decoding an Gif, defaults to
     * {@link s6.b_2#DEFAULT}.
     */
    public static final s6.h<s6.b_2> decodeFormat =
            s6.h.a(
                    s6.b_2.DEFAULT,
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

    /**
     * An option that, when set, makes gif decoders decline their source. Defaults to false.
     */
    public static final s6.h<Boolean> disableAnimation =
            s6.h.a(
                    false,
                    "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
