package app.call.ui;

import android.app.Dialog;
import android.view.View;

import com.miritix.biz.business.call.oncall.mvp.OnCallView;

/**
 * Kind 0: the hang-up button of the incoming call page. Kind 1: a dialog's cancel button, which
 * closes the dialog.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            ((OnCallView) target).presenter.hangUp();
        } else {
            ((Dialog) target).dismiss();
        }
    }
}
