/*
 * Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack (not served by any
 * registry here): a VideoAllCallBack that ignores every step, for callers that want only some of them.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
