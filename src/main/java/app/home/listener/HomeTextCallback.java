/*
 * On success, asks the home view to show its permission-denied state; the received string is not
 * read and errors are ignored.
 */
package app.home.listener;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.contract.HomeContract;

public final class HomeTextCallback implements MvpListener<String> {
    public final HomeContract.HomeView view;

    public HomeTextCallback(HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String str) {
        this.view.showPermissionDenied();
    }

    @Override
    public void onError(String str) {
    }
}
