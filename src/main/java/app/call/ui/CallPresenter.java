package app.call.ui;

import com.miritix.base.view.BaseAty;
import com.miritix.biz.business.call.oncall.mvp.OnCallView;
import com.ov.network.biz.entity.CommonBean;

import app.attribution.AppConfig;
import app.call.overlay.CallOverlayController;
import app.call.overlay.CallerInfoBinder;
import app.url.BaseView2;
import app.user.UserInfoCache;

/**
 * Presenter of the full-screen incoming call page: shows the caller of the call that the call
 * overlay holds, with the price tip, and sends pick-up (event 2) or hang-up (event 4) to the call
 * state machine.
 */
public final class CallPresenter implements BaseView2 {
    public final BaseAty activity;
    public final OnCallView view;
    public final CommonBean.IyhVideoCall call;
    public boolean released;

    public CallPresenter(BaseAty activity, OnCallView view) {
        this.activity = activity;
        this.view = view;
        this.call = CallOverlayController.InstanceHolder.instance.call;
        UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(call.getFromUserId(), false,
                new CallerInfoBinder(view.nickNameView, view.avatarView, view.ageView, view.countryView));
        // A free call shows the server's tip, a paid one its price per minute.
        if (Boolean.TRUE.equals(call.isFree()) && call.getUiTips() != null) {
            view.setTip(call.getUiTips());
        } else if (call.getUnitPrice() != null) {
            view.setTip(call.getUnitPrice());
        }
    }

    public void pickUp() {
        AppConfig.getService().getStateMachine().dispatch(2, call);
        activity.finish();
    }

    public void hangUp() {
        AppConfig.getService().getStateMachine().dispatch(4, call);
        activity.finish();
    }

    /** Runs once, when the page is destroyed: the overlay that rang for this call is released. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        CallOverlayController.InstanceHolder.instance.release();
    }
}
