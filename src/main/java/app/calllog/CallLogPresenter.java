/*
 * Starts a call-log load through the model, passing one listener for the list and one for the
 * Disposable, both bound to the current view; with no view attached nothing loads.
 */
package app.calllog;

import com.miritix.biz.business.home.message.calllog.contract.ColllogContract;

public final class CallLogPresenter extends ColllogContract.Presenter {

    public final void loadCallLogs() {
        ColllogContract.View2 view = getView();
        if (view == null) {
            return;
        }
        ((ColllogContract.Model) mModel).loadColllogData(new CallLogListListener(view), new CallLogDisposableListener(view));
    }
}
