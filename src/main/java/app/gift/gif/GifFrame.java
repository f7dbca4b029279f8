package app.gift.gif;

/**
 * One frame's descriptor, as GifHeaderParser fills it: the app's copy of Glide gifdecoder's
 * GifFrame, whose fields are package-private there.
 */
public final class GifFrame {
    public int ix;
    public int iy;
    public int iw;
    public int ih;
    public boolean interlace;
    public boolean transparency;
    public int dispose;
    public int transIndex;
    public int delay;
    public int bufferFrameStart;
    public int[] lct;
}
