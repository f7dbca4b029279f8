/*
 * Check handler bound to a video call: each check toggles the call between its keyboard and its
 * list, then returns false.
 */
package app.call.video;

import androidx.annotation.NonNull;

import app.ui.report.BaseWidget;

public final class CallCheckFalse extends BaseWidget {

    @NonNull
    public final VideoCallView call;

    public CallCheckFalse(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public boolean onCheck() {
        VideoCallView.toggleKeyboardOrList(call);
        return false;
    }
}
