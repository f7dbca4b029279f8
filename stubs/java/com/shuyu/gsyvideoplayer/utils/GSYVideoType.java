/*
 * Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.GSYVideoType (not served by any registry
 * here): how every player fits its video into the view.
 */
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    /** Keeps the video's own aspect ratio inside the view. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Stretches the video to fill the view. */
    public static final int SCREEN_MATCH_FULL = 4;
    /** Fills the view, cropping what lies outside it. */
    public static final int SCREEN_TYPE_FULL = -4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    private GSYVideoType() {
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
