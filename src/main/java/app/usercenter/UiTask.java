/*
 * Runs one of two deferred actions. Action 0 treats target as a UserCenterFragment and fetches
 * subscription info through SubsDataHelper with a SubsInfoCallback, but only when the fragment's
 * holder and presenter are set. Any other action treats target as a TppWebBridge and runs a
 * JavaScript call in its web view.
 */
package app.usercenter;

import app.subscribe.SubsDataHelper;
import app.support.PresenterHolder;
import web.intent.TppWebBridge;

/** Deferred action on {@code target}; {@code action} selects what is run. */
public final class UiTask implements Runnable {

    public final int action;
    public final Object target;

    @Override
    public void run() {
        switch(this.action) {
            case 0:
                PresenterHolder holder = ((UserCenterFragment)this.target).holder;
                if(holder != null) {
                    UserCenterPresenterImpl presenter = (UserCenterPresenterImpl)holder.presenter;
                    if(presenter != null) {
                        SubsDataHelper.INSTANCE.fetchSubsInfo(new SubsInfoCallback(presenter));
                    }
                }
                break;
            default:
                ((TppWebBridge)this.target).webView.loadUrl("javascript:HttpTool.NativeToJs('recharge')");
        }

    }

    public UiTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
