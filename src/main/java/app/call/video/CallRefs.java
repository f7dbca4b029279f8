/*
 * Mutable holder that pairs a video call view with its presenter; both fields start out null.
 */
package app.call.video;

import app.callbacks.VideoCallPresenter;

public final class CallRefs {
    public VideoCallView call;
    public VideoCallPresenter listener;
}
