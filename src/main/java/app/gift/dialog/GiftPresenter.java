/*
 * Drives the gift panel. It keeps the dialog's coin text in step with the balance, requests the
 * gift catalog for a DelegatingCallback built on this presenter, and turns send and recharge
 * requests into GiftSender and recharge-screen calls. The constructor registers balanceListener
 * with ChatListenerHub and seeds it with the current coin count; onClose and
 * GiftDialog.onDetachedFromWindow remove it. chatId, sessionId, chatType, scene and nickname are
 * assigned by the owner after construction and are read by sendGift, openRecharge and the logged
 * GiftEvents.
 */
package app.gift.dialog;

import android.app.Dialog;
import android.text.TextUtils;

import com.miritix.base.App;
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty;
import com.ov.base.log.GiftEvent;
import com.ov.network.biz.entity.CommonBean;

import app.net.EventType;
import app.net.KeepAliveStrategy;
import app.account.AccountManager;
import app.chat.ChatListenerHub;
import app.gift.GiftCatalog;
import app.gift.GiftSender;
import app.callback2.DelegatingCallback;
import receive.GiftReceiveCallback;

import java.util.List;
import java.util.Objects;

/**
 * Presenter behind [GiftDialog]. Implements [GiftPanelView] so the
 * dialog-owned view-callback can notify it via plain method calls.
 */
public final class GiftPresenter implements GiftPanelView {
    public GiftDialogView views;

    public long lastGiftTime = 0;
    public String lastGiftCode;
    public List<CommonBean.IyhGiftSend> gifts;
    public GiftReceiveCallback listener;
    public String scene;
    public String nickname;
    public String chatId;
    public String sessionId;
    public String chatType;

    public GiftPresenter(Dialog dialog, GiftDialog2 views,List<CommonBean.IyhGiftSend> gifts, GiftReceiveCallback listener) {
        dialog.getContext();
        this.views = views;
        this.listener = listener;
        this.gifts = gifts;
        ChatListenerHub.ChatListenerHolder.INSTANCE.addListener(balanceListener);
        // the panel opens with the balance that the account holds
        balanceListener.onCountChanged(AccountManager.getAvailableCoins2());

        // The catalog's cached path and its load path both pass the send list and the paged list
        // to this one callback.
        DelegatingCallback cb = new DelegatingCallback(this);
        GiftCatalog catalog = GiftCatalog.Holder.instance;
        // The catalog's cached pages are reused when present. Otherwise they are loaded, and
        // DelegatingCallback receives them when the load completes.
        if (catalog.pagedGiftList == null || catalog.pagedGiftList.isEmpty()) {
            catalog.loadGiftList((app.url.PairConsumer) cb);
        } else {
            cb.accept(catalog.sendGiftList, catalog.pagedGiftList);
        }
    }

    /**
     * Starts at -1 so the first reportGiftSwitch call logs. Later calls while it is already 0 are
     * skipped, so two calls log one switch event.
     */
    public int lastSwitch = -1;
    public final void reportGiftSwitch(){
        if (lastSwitch != 0) {
            lastSwitch = 0;
            GiftEvent event = new GiftEvent("gift", chatType, nickname);
            event.setExtData1("switch");
            event.setExtData2(String.valueOf(0));
            KeepAliveStrategy.log(EventType.ClientEvent, event);
        }
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor registers and seeds it.
     */
    public final BalanceListener balanceListener = new BalanceListener(this);

    @Override
    public final void sendGift(CommonBean.IyhGiftSend gift, int number) {
        String giftCode = gift.getCode();
        String chatId = this.chatId;
        String sessionTy = sessionId;
        // A gift without a code or a coin price is dropped without any send or log.
        if (TextUtils.isEmpty(gift.getCode()) || gift.getCoinPrice() == null) {
            return;
        }
        // chatType "im" gives "im_gift". Otherwise scene "call_ask" or "call_wishlist" gives
        // "ask_for", and any other scene, including null or "call_gift_panel", gives
        // "chatting_gift".
        String entryPoint = "im".equals(chatType) ? "im_gift" : (Objects.equals(scene, "call_gift_panel") || Objects.equals(scene, "call_fast_give")) ? "chatting_gift" : (Objects.equals(scene, "call_ask") || Objects.equals(scene, "call_wishlist")) ? "ask_for" : "chatting_gift";
        // Results come back through a new GiftEventForwarder, which animates received gifts and
        // forwards each event to listener.
        GiftSender.sendGift(chatType,nickname, giftCode, number, gift.getName(), gift.getCoinPrice(), chatId, sessionTy, scene, entryPoint, new GiftEventForwarder(this),null);
    }

    /** The panel is gone, so it no longer follows the coin balance. */
    @Override
    public final void onClose() {
        ChatListenerHub hub = ChatListenerHub.ChatListenerHolder.INSTANCE;
        synchronized (hub) {
            hub.listeners.remove(balanceListener);
        }
    }

    @Override
    public final void openRecharge() {
        String chatType = this.chatType;
        // A chatType of "im" gives the recharge scene "im"; any other value, including null, gives
        // "chatting".
        String scene = "im".equals(chatType) ? "im" : "chatting";
        IyhRechargeAty.start(App.getTopActivity(), true,"chatting",chatId,2, scene);
    }
}
