package overlay;

import app.call.overlay.CallOverlayController;

import com.miritix.biz.business.call.oncall.floatwindow.IAPView;

/** Ties the incoming-call card's touches to the call overlay that shows the card. */
public final class OverlayTouchListener implements IAPView.OnTouchViewListener {
    public final CallOverlayController owner;

    public OverlayTouchListener(CallOverlayController owner) {
        this.owner = owner;
    }
}
