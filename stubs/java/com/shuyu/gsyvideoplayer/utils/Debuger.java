/*
 * Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.Debuger (not served by any registry here):
 * the player's debug log.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    public static void printfLog(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
