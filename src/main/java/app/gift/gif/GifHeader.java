package app.gift.gif;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsed header of a GIF, as GifHeaderParser fills it: the app's copy of Glide gifdecoder's
 * GifHeader, whose fields are package-private there. status 0 is OK, 1 a format error.
 */
public final class GifHeader {
    public int[] gct = null;
    public int status = 0;
    public int frameCount = 0;
    public GifFrame currentFrame;
    public final List<GifFrame> frames = new ArrayList<>();
    public int width;
    public int height;
    public boolean gctFlag;
    public int gctSize;
    public int bgIndex;
    public int bgColor;
}
