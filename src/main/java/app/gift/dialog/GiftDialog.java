/*
 * Hosts the gift panel as a cancellable dialog. The constructor only stores the room, user, scene,
 * session, gift list and receive callback, and onCreate hands them on. onCreate builds the
 * GiftDialog2 view holder and the GiftPresenter, links the holder's callback to the presenter and
 * installs the holder's root view. The presenter registers a balance listener with the shared
 * ChatListenerHub when it is built, and onDetachedFromWindow removes it so the hub stops calling
 * into a closed panel. dismiss logs a close event before closing.
 */
package app.gift.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.miritix.base.view.BaseAty;
import com.ov.base.log.GiftEvent;
import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

import app.net.EventType;
import app.net.KeepAliveStrategy;
import app.chat.ChatListenerHub;
import receive.GiftReceiveCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift panel dialog.
 */
public final class GiftDialog extends Dialog {

    public GiftDialog2 views;
    public GiftPresenter presenter;
    public String roomId;
    public String userId;
    public List<CommonBean.IyhGiftSend> gifts = new ArrayList<>();

    public String scene;

    public String sessionId;

    public GiftReceiveCallback listener;

    public GiftDialog(@NonNull BaseAty context, String roomId, String userId, String scene, String sessionId, ArrayList<CommonBean.IyhGiftSend> gifts, GiftReceiveCallback listener) {
        super(context, R.style.GiftDlgStyle);
        this.roomId = roomId;
        this.userId = userId;
        this.gifts = gifts;
        this.scene = scene;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.sessionId = sessionId;
        this.listener = listener;
    }

    @Override
    public final void dismiss() {
        GiftPresenter m = presenter;
        // presenter is only created in onCreate, so this close log relies on onCreate having run
        // before dismiss.
        GiftEvent logEvent = new GiftEvent("gift",m.chatType,m.nickname);
        logEvent.setExtData1("close");
        KeepAliveStrategy.log(EventType.ClientEvent, logEvent);
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the content lay out behind a fully transparent status bar: the translucent flag is
        // off, the window draws the system-bar background, and the layout is fullscreen and
        // stable.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(0, 0, 0, 0));

        views = new GiftDialog2(this);
        presenter = new GiftPresenter(this, views, gifts, listener);
        presenter.scene = scene;
        // The holder reaches the presenter through this GiftPanelView reference; for example,
        // SendGiftTask calls sendGift on it.
        views.callback = presenter;
        presenter.reportGiftSwitch();
        presenter.chatId = roomId;
        presenter.sessionId = userId;
        presenter.chatType = sessionId;
        setContentView(views.rootView);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GiftPresenter presenter = this.presenter;
        ChatListenerHub hub = ChatListenerHub.ChatListenerHolder.INSTANCE;
        BalanceListener balanceListener = presenter.balanceListener;
        // The removal takes the hub's monitor, the same lock GiftPresenter.onClose holds when it
        // removes this listener.
        synchronized (hub) {
            if (balanceListener != null) {
                hub.listeners.remove(balanceListener);
            }
        }
    }

}
