/*
 * Stands in for RongCloud IMKit's io.rong.imkit.conversation.extension.RongExtension (RongCloud IM is not
 * served by any registry here): the input bar under a conversation: a text field and a send button that
 * hands the typed text to the conversation and clears the field.
 */
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds only a text field and a send button. IMKit's input bar also offers voice input, an
 * emoticon board and a plugin panel, and none of these exist here.
 */
public class RongExtension extends LinearLayout {
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText input;
    private final TextView send;
    private OnSendListener listener;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        input = new EditText(context);
        input.setMaxLines(4);
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        send = new TextView(context);
        send.setText("Send");
        send.setTextColor(Color.WHITE);
        send.setBackgroundColor(0xFF3F8CFF);
        send.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams sendParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sendParams.setMarginStart(pad);
        addView(send, sendParams);
        send.setOnClickListener(v -> submit());
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submit();
                return true;
            }
            return false;
        });
    }

    private void submit() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || listener == null) {
            return;
        }
        input.setText("");
        listener.onSend(text);
    }

    public EditText getInputEditText() {
        return input;
    }

    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }
}
