/*
 * Reacts to a finished purchase dialog. It sends "vip_act" to BlockedUsers.eventConsumer, then
 * reloads the gift list through a DispatchingCallback bound to the presenter with argument 2.
 */
package app.recharge.flow;

public final class RechargeFinishListener implements app.billing2.DialogHelper.ItemListener {
    public final RechargePresenter owner;

    public RechargeFinishListener(RechargePresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onFinish(String msg) {
        owner.getClass();
        app.event.BlockedUsers.eventConsumer.accept("vip_act");
        app.gift.list.GiftStore instance = app.gift.list.GiftStore.Holder.INSTANCE;
        app.callbacks.DispatchingCallback cb = new app.callbacks.DispatchingCallback(owner, 2);
        instance.loadGifts((android.webkit.ValueCallback) cb);
    }
}
