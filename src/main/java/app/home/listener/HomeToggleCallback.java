/*
 * Hides the home view's second loading indicator on any success value, the counterpart of the show
 * call in HomeBoolCallback; errors leave it unchanged.
 */
package app.home.listener;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.contract.HomeContract;

public final class HomeToggleCallback implements MvpListener<Boolean> {
    public final HomeContract.HomeView view;

    public HomeToggleCallback(HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Boolean bool) {
        this.view.hideLoading2();
    }

    @Override
    public void onError(String str) {
    }
}
