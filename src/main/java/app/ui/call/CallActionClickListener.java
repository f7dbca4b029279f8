/*
 * Click handler that runs the target's action only if the target's state is Fail or Complete.
 */
package app.ui.call;

import android.view.View;

import callstate.ActionState;

public final class CallActionClickListener implements View.OnClickListener {
    public final CallActionTarget target;

    public CallActionClickListener(CallActionTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View unusedView) {
        final CallActionTarget t = target;
        boolean allowInteract;
        // Any other state, such as one still in progress, makes the click do nothing.
        if (t.state == ActionState.Fail) {
            allowInteract = true;
        } else {
            allowInteract = t.state == ActionState.Complete;
        }
        if (allowInteract) {
            t.perform();
        }
    }
}
