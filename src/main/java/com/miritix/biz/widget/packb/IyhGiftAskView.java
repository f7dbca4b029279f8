/*
 * A slide-in panel asking the user to send a gift. A gift from BlockedUsers.giftAskSubject
 * (through GiftAskDispatcher) or from bindGiftTo reaches setContent. setContent wraps it in a new
 * pending WishlistItemVO, fills the text and icon, and shows the panel. Showing schedules a
 * DelayedAction on the main thread 10 s later, and showing again restarts that delay.
 * GiftAskHideTask hides the panel, and GiftSendClickListener sends the pending gift. Whenever the
 * panel slides out, the pending item goes to GiftAskResultHandler.onAskFinished and is cleared.
 */
package com.miritix.biz.widget.packb;

import com.ov.network.biz.entity.CommonBean;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import api.GiftAskDispatcher;

import app.event.BlockedUsers;
import androidx.core.content.ContextCompat;
import app.gift.GiftCatalog;
import app.image.PngPathPair;
import keyboard.KeyboardHelper;
import app.loader.ResourceManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import support.DelayedAction;
import app.thread.ThreadPool;
import app.ui.AnimationListenerAdapter;
import app.ui.UiUtils;
import app.ui.ViewAnimations;
import app.call.video.GiftAskCallbacks;
import video.GiftAskResultHandler;
import app.call.video.VideoCallView;

import com.miritix.base.App;
import com.miritix.biz.business.call.video.WishlistItemVO;
import com.bumptech.glide.Glide;
import com.ixrorex.chat.R;
import com.ov.network.biz.entity.CommonBean.IyhGiftSend;
import com.ov.network.biz.entity.CommonBean.SpecialGift;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 送礼视图
 */
public class IyhGiftAskView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;

    public interface VisibilityListener {
    }
    public VisibilityListener visibilityListener;

    /**
     * 赠送礼物结果处理
     */
    public interface AskGiftListener {
        
    }

    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public final CompositeDisposable timerSubscriptions = new CompositeDisposable();
    public ImageView closeButton;
    public AppCompatImageView giftImage;
    public AppCompatTextView contentText;
    public AppCompatTextView sendButton;
    public AppCompatImageView avatarImage;
    public AskGiftListener askGiftListener;
    public Context context;
    public View rootView;
    /**
     * The current ask. setContent replaces it; it is nulled at the end of the hide animation or
     * when a sent gift is reported.
     */
    public WishlistItemVO pendingGift;
    /**
     * These are empty strings by default. askPrefix starts the ask text, and chatType selects the
     * report path in GiftSendClickListener; all five are passed along when a gift is sent.
     */
    public String callId = "";
    public String askPrefix = "";
    public String roomId = "";
    public String chatType = "";
    public String source = "";

    /**
     * 构造内容文本
     */
    private void setContent(CommonBean.IyhGiftSend gift) {
        // A null gift or an empty code leaves the panel and the pending item untouched.
        if (gift == null) {
            return;
        }
        if (TextUtils.isEmpty(gift.getCode())) {
            return;
        }
        // An unanswered earlier ask is reported as finished before it is overwritten. The listener
        // must be a GiftAskResultHandler, or the cast throws.
        if (pendingGift != null) {
            if (askGiftListener != null) {
                ((GiftAskResultHandler) askGiftListener).onAskFinished(pendingGift);
            }
        }
        // Quantity 1, not yet given, with a fresh random UUID string.
        pendingGift = new WishlistItemVO(gift, 1, false, UUID.randomUUID().toString());
        CommonBean.IyhGiftSend giftSend = pendingGift.getGift();
        // Prefix, one space, then the localized ask string. With the default empty prefix, the
        // text starts with a space.
        String content = this.askPrefix + ' ' + ResourceManager.INSTANCE.getString("chat_ask_gift");
        contentText.setText(content);
        PngPathPair pngPair = (PngPathPair) GiftCatalog.Holder.instance.giftIconMap.get(giftSend.getCode());
        if (pngPair != null) {
            BitmapDrawable drawable = ResourceManager.INSTANCE.loadImage(App.instance, pngPair.firstPath);
            giftImage.setImageDrawable(drawable);
        } else {
            CommonBean.SpecialGift specialGift = GiftCatalog.Holder.instance.specialGifts.get(giftSend.getCode());
            // If the code is in neither catalog, the method returns before showing the panel, but
            // pendingGift and the text have already been replaced.
            if (specialGift == null) {
                return;
            }
            Glide.with(this)
                    .load(specialGift.getGiftImgUrl())
                    .into(giftImage);
        }
        setViewVisibility(0);
    }
    public final void initView(Context context) {
        this.context = context;
        // Inflated with no parent and added below with FrameLayout's default MATCH_PARENT params.
        rootView = LayoutInflater.from(context).inflate(com.ixrorex.chat.R.layout.view_ak_gft, null, false);

        // 礼物内容
        contentText = rootView.findViewById(R.id.content);
        giftImage = rootView.findViewById(com.ixrorex.chat.R.id.gift);
        sendButton = rootView.findViewById(com.ixrorex.chat.R.id.send);
        closeButton = rootView.findViewById(com.ixrorex.chat.R.id.iv_close);
        LinearLayout llContent = rootView.findViewById(com.ixrorex.chat.R.id.ll_content_layout);
        Disposable viewModelHolder = BlockedUsers.giftAskSubject.subscribe(
                new GiftAskDispatcher(this, 4)
        );
        subscriptions.add(viewModelHolder);
        closeButton.setOnClickListener(
                new GiftAskHideTask(this)
        );
        sendButton.setOnClickListener(
                new GiftSendClickListener(this)
        );
        addView(rootView);
        llContent.setBackground(
                UiUtils.createRoundedDrawable(getContext(), ContextCompat.getColor(getContext(), com.ixrorex.chat.R.color.color_4DkTVp), 30)
        );
        // Only the inner rootView is hidden. setViewVisibility tests rootView's visibility, not
        // this layout's.
        rootView.setVisibility(GONE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The gift-ask subscription is cleared on detach, so it is made again on reattach.
        if (subscriptions.size() == 0) {
            subscriptions.add(BlockedUsers.giftAskSubject.subscribe(
                    new GiftAskDispatcher(this, 4)
            ));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing disposes a scheduled DelayedAction so it cannot run after detach.
        CompositeDisposable disposable = this.timerSubscriptions;
        if (disposable != null) {
            disposable.clear();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
        super.onDetachedFromWindow();
    }

    public IyhGiftAskView(@NonNull Context context) {
        super(context);
        initView(context);
    }
    public IyhGiftAskView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public IyhGiftAskView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 10000ms 后自动执行隐藏任务
     */
    public final void scheduleHide() {
        // Clearing first keeps at most one delayed action pending. Shown at t=0 and shown again at
        // t=4 s, it runs at t=14 s.
        timerSubscriptions.clear();
        Disposable subscription = ThreadPool.mainThread().scheduleDirect(
                new DelayedAction(this, 2), 10000L, TimeUnit.MILLISECONDS
        );
        timerSubscriptions.add(subscription);
    }

    /**
     * 带滑动动画地显示或隐藏视图
     */
    public void setViewVisibility(int visibility) {
        VisibilityListener callbacks = this.visibilityListener;
        if (callbacks != null) {
            // The visibility listener must be a GiftAskCallbacks whose target is a VideoCallView;
            // showing the panel hides that call view's input keyboard.
            VideoCallView callView = (VideoCallView) ((GiftAskCallbacks) callbacks).target;
            if (visibility == 0) {
                KeyboardHelper.hide(callView.inputView);
            }
        }
        if (visibility == 0) {
            // When the panel is already visible, only the delay is restarted and no animation
            // plays.
            if (this.rootView.getVisibility() == 0) {
                scheduleHide();
            } else {
                // Made visible before the slide so the animation is seen. The delay starts only
                // when the slide-in ends.
                rootView.setVisibility(visibility);
                ViewAnimations.slideIn(this.rootView, -1.0F, 0.0F, 0.0F, new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        scheduleHide();
                    }
                });
            }

        } else {
            // Any non-zero value, such as 4 or 8, takes this path and ends GONE. The pending item
            // is reported and cleared at the end of the animation, not at the call.
            ViewAnimations.slideIn(this.rootView, 0.0F, -1.0F, 0.0F, new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (pendingGift != null) {
                        if (askGiftListener != null) {
                            ((GiftAskResultHandler) askGiftListener).onAskFinished(pendingGift);
                        }
                        pendingGift = null;
                    }
                    rootView.setVisibility(GONE);
                }
            });

        }
    }

    public void setOnVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }
    public void setOnAskGiftListener(AskGiftListener listener) {
        this.askGiftListener = listener;
    }

    /**
     * A static entry point to the private setContent.
     */
    public static void bindGiftTo(IyhGiftAskView giftAskView, CommonBean.IyhGiftSend gift) {
        giftAskView.setContent(gift);
    }
}
