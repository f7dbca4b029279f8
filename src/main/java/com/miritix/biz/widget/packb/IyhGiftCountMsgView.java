/*
 * A small translucent pill that shows a gift icon and an "X count" label. Callers set the image
 * and count, then call setViewVisibility(0). That slides the pill in and, once the slide ends,
 * schedules ViewActionRunnable(this, 2) on the main thread after 3 s. Showing it again while
 * visible only restarts that delay. The pending delay is disposed on detach.
 */
package com.miritix.biz.widget.packb;

import com.ov.network.biz.entity.CommonBean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.chat.evaluation.ViewActionRunnable;
import app.gift.GiftCatalog;
import app.image.PngPathPair;
import app.loader.ResourceManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.thread.ThreadPool;
import app.ui.AnimationListenerAdapter;
import app.ui.UiUtils;
import app.ui.ViewAnimations;

import com.miritix.base.App;
import com.bumptech.glide.Glide;
import com.ov.network.biz.entity.CommonBean.SpecialGift;
import com.ixrorex.chat.R;

import java.util.concurrent.TimeUnit;

/**
 * 礼物数量消息视图
 */
public class IyhGiftCountMsgView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;

    public View rootView;
    public AppCompatImageView avatarImage;
    public AppCompatTextView countText;
    /**
     * Holds at most one scheduled delayed action.
     */
    public CompositeDisposable timerSubscriptions = new CompositeDisposable();

    /**
     * 设置礼物图片：优先本地图片，否则使用glide加载网络图片
     */
    public void setGiftImg(String code) {
        // The local icon map is checked first, then the special-gift catalog. A code found in
        // neither leaves the previous image in place.
        PngPathPair pngPair = (PngPathPair) GiftCatalog.Holder.instance.giftIconMap.get(code);
        if (pngPair != null) {
            // 本地图片
            BitmapDrawable drawable = ResourceManager.INSTANCE.loadImage(App.instance, pngPair.firstPath);
            avatarImage.setImageDrawable(drawable);
        } else {
            CommonBean.SpecialGift specialGift = GiftCatalog.Holder.instance.specialGifts.get(code);
            // Glide is given the application context, so the load follows the app's lifecycle
            // rather than this view's.
            if (specialGift != null) {
                // 网络图片
                Glide.with(App.instance)
                        .load(specialGift.getGiftImgUrl())
                        .into(avatarImage);
            }
        }
    }

    public IyhGiftCountMsgView(@NonNull Context context) {
        super(context);
        initView(context);
    }
    public IyhGiftCountMsgView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public IyhGiftCountMsgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 3000ms 后自动执行隐藏任务
     */
    public final void scheduleHide() {
        // Clearing first restarts the delay. Shown at t=0 and shown again at t=2 s, the action
        // runs at t=5 s.
        timerSubscriptions.clear();
        Disposable subscription = ThreadPool.mainThread().scheduleDirect(
                new ViewActionRunnable(this, 2), 3000L, TimeUnit.MILLISECONDS
        );
        this.timerSubscriptions.add(subscription);
    }

    public final void initView(Context context) {
        // Inflated with no parent and added below with FrameLayout's default MATCH_PARENT params.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_gt_mg, null, false);
        // #40000000 is black at alpha 0x40, about 25% opacity.
        this.rootView.setBackground(
                UiUtils.createRoundedDrawable(getContext(), Color.parseColor("#40000000"), 30));

        // 礼物图片
        avatarImage = (AppCompatImageView) rootView.findViewById(R.id.gift_msg_avatar);
        // 礼物数量
        countText = (AppCompatTextView) rootView.findViewById(R.id.gift_msg_count);
        // 添加到当前 FrameLayout
        addView(rootView);
        // 初始隐藏
        rootView.setVisibility(GONE);
    }

    @Override
    public final void onDetachedFromWindow() {
        CompositeDisposable disposable = this.timerSubscriptions;
        if (disposable != null) {
            disposable.clear();
        }
        super.onDetachedFromWindow();
    }

    public void setGiftCount(int count) {
        // A count of 5 shows "X 5"; the tag keeps the count as an Integer for later reads.
        countText.setText("X " + count);
        countText.setTag(count);
    }
    /**
     * 带滑动动画地显示或隐藏视图
     */
    public void setViewVisibility(int visibility) {
        if (visibility == 0) {

            // When the pill is already visible, only the delay is restarted and no animation
            // plays.
            if (this.rootView.getVisibility() == 0) {
                scheduleHide();
            } else {

                rootView.setVisibility(visibility);
                ViewAnimations.slideIn(this.rootView, -1.0F, 0.0F, 0.0F, new AnimationListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        scheduleHide();
                    }
                });
            }

        } else {
            // Any non-zero value takes this path; the pill becomes GONE only when the slide-out
            // ends.
            ViewAnimations.slideIn(this.rootView, 0.0F, -1.0F, 0.0F, new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    rootView.setVisibility(GONE);
                }
            });
        }
    }
}
