package app.home.listener;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.IyhHomeAty;

import yd.b_2;

public final class HomeDipCallback implements MvpListener<b_2> {
    public final IyhHomeAty home;

    public HomeDipCallback(IyhHomeAty home) {
        this.home = home;
    }

    /**
     * The received b_2 goes to the dip container's a(). On error, nothing is passed.
     */
    @Override
    public void onSuccess(b_2 disposable) {
        this.home.getDipContainer().a(disposable);
    }

    @Override
    public void onError(String str) {
    }
}
