/*
 * Click listener whose kind chooses the target type. Kind 0 sends the trimmed text of a video
 * call's input as a message, then clears the input. Any other kind hides a conversation's gift-ask
 * view and opens its gift panel.
 */
package app.call.video;

import android.view.View;

import androidx.annotation.NonNull;

import com.miritix.biz.business.home.message.rong.mvp.RConversationView;

public final class ChatSendClickListener implements View.OnClickListener {

    public final int kind;
    @NonNull
    public final Object target;

    public ChatSendClickListener(@NonNull Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                VideoCallView call = (VideoCallView) target;

                // Only surrounding whitespace is removed; for example "  hi " is sent as "hi". No
                // emptiness check is made here.
                call.presenter.sendTextMessage(call.inputView
                        .getText()
                        .toString()
                        .trim());
                // The input is cleared only after the send call returns.
                call.inputView.setText("");
                break;

            default:
                RConversationView conversation = (RConversationView) target;
                conversation.giftAskView.setViewVisibility(View.GONE);
                conversation.presenter.showGiftPanel();
                break;
        }
    }
}
