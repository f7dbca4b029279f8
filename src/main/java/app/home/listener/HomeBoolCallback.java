/*
 * Listener that, on any Boolean success value, true or false alike, tells the home view to show
 * its second loading indicator; errors are ignored.
 */
package app.home.listener;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.contract.HomeContract;

public final class HomeBoolCallback implements MvpListener<Boolean> {
    public final HomeContract.HomeView view;

    public HomeBoolCallback(HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Boolean bool) {
        this.view.showLoading2();
    }

    @Override
    public void onError(String str) {
    }
}
