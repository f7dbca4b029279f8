package com.miritix.biz.business.home.message.rong.mvp;

import android.widget.EditText;


/**
 * Dispatches on cap. first and second must have the types its case casts to, or the cast throws.
 * Any cap other than 0 does nothing.
 */
public final class ReflectiveTask implements Runnable {

    public final int cap;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (cap) {
            // Used by HintTextConsumer. It always clears lockShown, and a null EditText only skips
            // clearing the hint.
            case 0:
                ((RConversationView) first).lockShown = false;
                if (second != null) {
                    ((EditText) second).setHint("");
                }
                break;
        }

    }
    public ReflectiveTask(int cap, Object first, Object second) {
        super();
        this.cap = cap;
        this.first = first;
        this.second = second;
    }
}
