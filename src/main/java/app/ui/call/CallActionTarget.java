package app.ui.call;

import callstate.ActionState;

/** A call action that a click may run again: its state, and what running it does. */
public abstract class CallActionTarget {
    public ActionState state;

    public abstract void perform();
}
