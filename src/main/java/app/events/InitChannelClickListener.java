/*
 * Click handler that asks the home model to initialise the channel, passing a channel callback and
 * a flag guide callback, both built around the current home view.
 */
package app.events;

import android.view.View;

import com.miritix.base.mvp.BasePresenter;
import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.home.contract.HomeContract;

import app.home.listener.HomeChannelCallback;
import app.home.listener.HomeFlagGuideCallback;
import app.home.listener.HomePresenter;

public final class InitChannelClickListener implements View.OnClickListener {
    public final IyhHomeAty activity;

    public InitChannelClickListener(IyhHomeAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        // mPresenter must be a HomePresenter, or this cast throws ClassCastException.
        BasePresenter presenter = (HomePresenter) activity.mPresenter;
        HomeContract.HomeView homeView = (HomeContract.HomeView) presenter.getView();
        // A null view means the callbacks would have no view to deliver results to, so no request
        // is made.
        if (homeView != null) {
            ((HomeContract.HomeModel) presenter.mModel).initChannel(new HomeChannelCallback(homeView), new HomeFlagGuideCallback(homeView));
        }
    }
}
