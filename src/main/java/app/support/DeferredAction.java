package app.support;

import app.recharge.RechargePresenter;

/**
 * After a recharge order went through, reloads the coin store's goods (tag 1, the only use).
 */
public final class DeferredAction implements Runnable {
    public final RechargePresenter presenter;
    public final int tag;

    public DeferredAction(RechargePresenter presenter, int tag) {
        this.presenter = presenter;
        this.tag = tag;
    }

    @Override
    public void run() {
        presenter.loadGoods();
    }
}
