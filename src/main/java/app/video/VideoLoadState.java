/*
 * A mutable record for one video load. VideoLoadListener reads url and activity from it and writes
 * startTime and reported.
 */
package app.video;

import com.miritix.biz.business.media.video.IyhSingleVideoAty;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class VideoLoadState {
    public StandardGSYVideoPlayer player;
    public IyhSingleVideoAty activity;
    public String url;
    public long startTime = 0;
    public boolean reported;
}
