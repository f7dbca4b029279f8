package app.startup;

import android.app.Activity;

import app.attribution.AppConfig;
import app.call2.CallState;

/**
 * The screen of the call flow in front (the calling or match screen), and the way to move the
 * call's state machine to a new state.
 */
public final class CallStateManager {

    public static final class InstanceHolder {
        public static final CallStateManager instance = new CallStateManager();
    }

    public static final class Holder {
        public static final CallStateManager INSTANCE = InstanceHolder.instance;
        public static final CallStateManager instance = INSTANCE;
    }

    public Activity activity;

    public void setState(CallState state) {
        AppConfig.getService().getStateMachine().setState(state);
    }
}
