/*
 * Debounced click listener that asks the call's presenter to open the recharge screen, ignoring
 * taps that arrive within the debounce window.
 */
package app.call.video;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener;

public final class StopCallTask extends OnDebouncingClickListener {

    @NonNull
    public final VideoCallView call;

    public StopCallTask(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public void onDebouncingClick(android.view.View v) {
        call.presenter.openRecharge();
    }
}
