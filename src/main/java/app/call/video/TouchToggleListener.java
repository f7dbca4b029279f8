/*
 * Touch listener that hides the gift-ask view and shows the conversation view when a touch lifts.
 */
package app.call.video;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public final class TouchToggleListener implements View.OnTouchListener {

    @NonNull
    public final VideoCallView call;

    public TouchToggleListener(@NonNull VideoCallView call) {
        this.call = call;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            call.giftAskView.setViewVisibility(View.GONE);
            call.conversationView.setViewVisibility(View.VISIBLE);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
