/*
 * Sits between GiftSender and the caller-supplied GiftReceiveCallback. Each event is handled here
 * first and then passed on to presenter.listener when one is set. A received gift plays its
 * animation, throttled per gift code, and a report plays the gift sound.
 */
package app.gift.dialog;

import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean;

import app.gift.GiftImageLoader;
import receive.GiftReceiveCallback;
import sound.SoundManager;

import java.util.Objects;

/**
 * Handles gift-received / gift-played events from the send flow and forwards
 * them to the presenter's listener. Used by [GiftPresenter.sendGift].
 */
public final class GiftEventForwarder implements GiftReceiveCallback {
    public final GiftPresenter presenter;

    public GiftEventForwarder(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onGiftReceive(CommonBean.IyhGiftReceive info, int position) {
        // The animation plays when the code differs from the previous one or more than 3000 ms
        // have passed since the last played animation. For example, the same code again after 1 s
        // is skipped, and after 4 s it plays.
        if (!Objects.equals(presenter.lastGiftCode, info.getGiftCode()) || System.currentTimeMillis() - presenter.lastGiftTime > 3000) {
            GiftDialog2 views = (GiftDialog2) presenter.views;
            GiftImageLoader.showReceivedGift(views.dialog.getContext(), info, views.animationView);
            presenter.lastGiftTime = System.currentTimeMillis();
        }
        // This is updated on every receive, including skipped ones, while lastGiftTime only moves
        // when an animation plays.
        presenter.lastGiftCode = info.getGiftCode();

        if (presenter.listener != null) {
            presenter.listener.onGiftReceive(info, position);
        }
    }

    @Override
    public final void onReport(CommonBean.IyhGiftReceive info, int position) {
        if (presenter.listener != null) {
            presenter.listener.onReport(info, position);
        }
        SoundManager.Holder.INSTANCE.play(App.getTopActivity(), "sound/gift.mp3", false);
    }
}
