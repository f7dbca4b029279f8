/*
 * Passes the Disposable from a call-log load on to the view so the view holds it. Errors are
 * ignored, and onSuccess expects content to be a Disposable or the cast throws.
 */
package app.calllog;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.message.calllog.contract.ColllogContract;

import io.reactivex.disposables.Disposable;

public final class CallLogDisposableListener implements MvpListener {
    public final ColllogContract.View2 view;

    public CallLogDisposableListener(ColllogContract.View2 param1) {
        view = param1;
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onSuccess(Object content) {
        Disposable disposable = (Disposable) content;
        view.setDisposableData(disposable);
    }
}
