/*
 * A call listener that overrides nothing, attached to the outgoing call by CallingPresenter.
 */
package app.match.callbacks;

import app.call.VideoCallManager;

public final class EmptyCallback implements VideoCallManager.CallListener {
}
