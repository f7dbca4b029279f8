/*
 * Sends a click on the incoming call page's button to that page presenter's pickUp.
 */
package app.call.ui;

import android.view.View;

import com.miritix.biz.business.call.oncall.mvp.OnCallView;

/** Kind 0: the pick-up button of the incoming call page. */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * target must be an OnCallView, otherwise the click throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((OnCallView) target).presenter.pickUp();
    }
}
