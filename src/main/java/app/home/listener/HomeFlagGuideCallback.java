/*
 * Tells the home view that initialization finished only when the success value is true; false and
 * errors produce no call.
 */
package app.home.listener;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.contract.HomeContract;

public final class HomeFlagGuideCallback implements MvpListener<Boolean> {
    public final HomeContract.HomeView view;

    public HomeFlagGuideCallback(HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Boolean bool) {
        // Unboxing the Boolean here throws a NullPointerException if a null value arrives.
        if (bool) {
            this.view.onInitFinished();
        }
    }

    @Override
    public void onError(String str) {
    }
}
