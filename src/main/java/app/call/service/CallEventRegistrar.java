/*
 * Each time an IM connection is emitted, registers the controller's single call event dispatcher
 * on that connection for every call-related event name. The names cover call setup and hang-up,
 * chat, gifts, coin balance, hang-up timing, recharge status and free chat counts. Completion,
 * errors and subscription are ignored, so nothing is removed here.
 */
package app.call.service;

import im.ImConnection;

public final class CallEventRegistrar implements io.reactivex.Observer {
    public final VideoChatController owner;

    public CallEventRegistrar(VideoChatController videoChatController) {
        this.owner = videoChatController;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        ImConnection imConnection = (ImConnection) obj;
        CallEventDispatcher callEventDispatcher = this.owner.eventListener;
        // The same dispatcher instance handles every event, so it must tell the events apart by
        // name.
        imConnection.addListener("onCall", callEventDispatcher);
        imConnection.addListener("onHangUp", callEventDispatcher);
        imConnection.addListener("onPickUp", callEventDispatcher);
        imConnection.addListener("onChat", callEventDispatcher);
        imConnection.addListener("onGiveGift", callEventDispatcher);
        imConnection.addListener("onGiftAsk", callEventDispatcher);
        imConnection.addListener("OnActivityGiftAsked", callEventDispatcher);
        imConnection.addListener("availableCoins", callEventDispatcher);
        imConnection.addListener("estimatedHangUpTime", callEventDispatcher);
        imConnection.addListener("rechargeOrderStatus", callEventDispatcher);
        imConnection.addListener("flashChatFreeTimes", callEventDispatcher);
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
