package app.startup;

import android.app.Activity;

import app.view.CallView;

/**
 * The host of the call UI from the first screen on: the video chat controller's view
 * (registered by ActivityLifecycleTracker), holding the screen in front (the calling or match screen
 * during those flows).
 */
public final class CallStateManager implements CallView {

    public static final class InstanceHolder {
        public static final CallStateManager instance = new CallStateManager();
    }

    public static final class Holder {
        public static final CallStateManager INSTANCE = InstanceHolder.instance;
        public static final CallStateManager instance = INSTANCE;
    }

    public Activity activity;
}
