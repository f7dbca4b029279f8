package app.vip.ui;

import android.text.TextUtils;
import android.view.View;

import com.miritix.biz.business.customer.SubMitActivity;
import com.ov.base.log.ClientEvent;

import app.net.EventType;
import app.net.KeepAliveStrategy;
import app.ui.ToastUtils2;

/**
 * The feedback screen's submit button (tag 0, the only use): the typed suggestion goes to the
 * server with the client event log, then the screen thanks the user and closes.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final SubMitActivity activity;
    public final int tag;

    public SubmitClickListener(SubMitActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        String text = activity.inputText;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        KeepAliveStrategy.log(EventType.ClientEvent, new ClientEvent("suggestion", text));
        ToastUtils2.showInfoToast(activity.getApplicationContext(), "Submit successfully");
        activity.finish();
    }
}
