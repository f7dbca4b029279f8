package app.home.listener;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.IyhHomeAty;

import io.reactivex.disposables.Disposable;

public final class HomeDipCallback implements MvpListener<Disposable> {
    public final IyhHomeAty home;

    public HomeDipCallback(IyhHomeAty home) {
        this.home = home;
    }

    /**
     * The received Disposable goes to the dip container. On error, nothing is passed.
     */
    @Override
    public void onSuccess(Disposable disposable) {
        this.home.getDipContainer().add(disposable);
    }

    @Override
    public void onError(String str) {
    }
}
