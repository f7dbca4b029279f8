/*
 * Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.VideoAllCallBack (not served by any
 * registry here): told of each step of one video's playback; objects holds the player's title.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
