/*
 * Debounced click listener that opens the soft keyboard on the call's input view; the base class
 * drops repeated taps within its debounce window.
 */
package app.call.video;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener;

public final class ResetTask extends OnDebouncingClickListener {

    @NonNull
    public final VideoCallView call;

    public ResetTask(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public void onDebouncingClick(android.view.View v) {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(call.inputView);
    }
}
