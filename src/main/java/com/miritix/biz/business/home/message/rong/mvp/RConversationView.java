/*
 * View for one conversation screen. It inflates the layout and binds the toolbar, gift, call, lock
 * and more controls. It then uses StrategyManager's strategy and the account state to decide which
 * controls to hide and whether to show the chat lock. Listener objects that receive this view
 * handle the clicks, and the activity assigns presenter after construction. When the intent has no
 * extras, the constructor returns early and leaves rootView and every widget null.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.miritix.base.view.BaseAty;
import com.miritix.biz.widget.packb.IyhGiftAskView;
import com.ixrorex.chat.R;

import io.rong.imkit.RongIM;

import app.config.StrategyManager;
import app.loader.ResourceManager;
import app.account.AccountManager;
import app.call.video.ActionClickListener;
import app.call.video.ChatSendClickListener;
import viewstyle.ViewStyler;
import anchor.ClickHandler;
import app.hyperlink.ChatManager;
import app.hyperlink.ConversationClickListener;

public final class RConversationView implements ConversationView {

    public ConversationPresenter presenter;
    /**
     * Becomes true when the constructor shows lockContainer. ReflectiveTask cap 0, run via
     * HintTextConsumer, sets it back to false.
     */
    public boolean lockShown = false;

    /**
     * 宿主Activity
     */
    public BaseAty activity;

    /**
     * 根视图
     */
    public View rootView;

    /**
     * 获取用户ID
     */
    public String targetId;

    /**
     * 返回按钮
     */
    public FrameLayout backButton;


    /**
     * Toolbar 标题
     */
    public AppCompatTextView titleView;

    /**
     * 礼物 按钮
     */
    public FrameLayout giftContainer;

    /**
     * 通话按钮
     */
    public LinearLayout callContainer;

    /**
     * 礼物动画
     */
    public AppCompatImageView giftAnimationView;

    /**
     * 询问礼物
     */
    public IyhGiftAskView giftAskView;

    /**
     * Lock layout
     */
    public LinearLayout lockLayout;

    /**
     * Lock
     */
    public RelativeLayout lockContainer;

    /**
     * more
     */
    public ImageView videoMoreView;

    /**
     * chat video call
     */
    public AppCompatImageView videoCallView;

    public RConversationView(BaseAty activity) {
        this.activity = activity;

        if (activity == null || activity.getIntent() == null) {
            return;
        }
        // 获取TargetId
        BaseBundle extras = activity.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        targetId = extras.getString("targetId");
        // 绑定视图
        rootView = LayoutInflater.from(activity).inflate(R.layout.activity_rog_conation, null, false);
        backButton = rootView.findViewById(R.id.toolbar_back);
        titleView = rootView.findViewById(R.id.toolbar_title);
        giftContainer = rootView.findViewById(R.id.gift);
        callContainer = rootView.findViewById(R.id.call);
        giftAnimationView = rootView.findViewById(R.id.gift_animation);
        giftAskView = rootView.findViewById(R.id.gift_ask_view);
        // Only source is set here; the presenter fills in callId, chatType and avatarImage later.
        giftAskView.source = "im_ask_for_gift";
        lockLayout = rootView.findViewById(R.id.im_lock_ll);
        lockContainer = rootView.findViewById(R.id.im_lock_rl);
        videoMoreView = rootView.findViewById(R.id.iv_video_more);

        ((AppCompatImageView) rootView.findViewById(R.id.iv_back)).setImageDrawable(ResourceManager.INSTANCE.loadImage(activity, "iyh_ic_back_3.png"));
        ViewStyler.applyIconDirection(rootView.findViewById(R.id.iv_back));
        ((AppCompatImageView) rootView.findViewById(R.id.iv_gift)).setImageDrawable(ResourceManager.INSTANCE.loadImage(activity, "iyh_ic_gift.png"));
        videoCallView = rootView.findViewById(R.id.iv_video_call);
        videoCallView.setImageDrawable(ResourceManager.INSTANCE.loadImage(activity, "iyh_ic_video_call1.png"));
        // The call, more and gift controls are hidden when the target is the service account or
        // appears in any of the three official id lists.
        if(targetId.equals(StrategyManager.Holder.instance.getStrategy().getUserServiceAccountId()) || StrategyManager.Holder.instance.getStrategy().getTopOfficialUserIds().contains(targetId) ||
                StrategyManager.Holder.instance.getStrategy().getReviewOfficialBlacklistUserIds().contains(targetId) ||
                StrategyManager.Holder.instance.getStrategy().getOfficialBlacklistUserIds().contains(targetId)) {
            videoCallView.setVisibility(View.GONE);
            videoMoreView.setVisibility(View.GONE);
            giftContainer.setVisibility(View.GONE);
        }

        // The whole lock block is skipped in a review package.
        if(!StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            // The lock applies only when the user is neither VIP nor recharged, and the target is
            // not the service account, not an IM-session broadcaster, and not in the top-official
            // list or either official blacklist.
            if (!AccountManager.isVip2() && !targetId.equals(StrategyManager.Holder.instance.getStrategy().getUserServiceAccountId()) && !StrategyManager.Holder.instance.getStrategy().getImSessionBroadcasterIds().contains(targetId) &&
                    !StrategyManager.Holder.instance.getStrategy().getTopOfficialUserIds().contains(targetId) && !StrategyManager.Holder.instance.getStrategy().getOfficialBlacklistUserIds().contains(targetId) && !StrategyManager.Holder.instance.getStrategy().getReviewOfficialBlacklistUserIds().contains(targetId) && !AccountManager.accountInfo.getUserInfo().isRecharge()) {
                // With no free session balance, both lock views are shown. Taps on the container
                // are swallowed, the lock layout opens recharge, and a ChatManager-backed
                // conversation click listener is installed globally in RongIM with TRUE.
                if (StrategyManager.Holder.instance.getStrategy().getImSessionBalance() <= 0 && !StrategyManager.Holder.instance.getStrategy().getImSessionBroadcasterIds().contains(targetId)) {
                    lockContainer.setVisibility(View.VISIBLE);
                    lockLayout.setVisibility(View.VISIBLE);
                    lockShown = true;
                    lockContainer.setOnClickListener(new EmptyClickListener());
                    lockLayout.setOnClickListener(new RechargeClickListener());
                    ChatManager chatManager = ChatManager.ChatManagerHolder.instance;
                    RongIM.setConversationClickListener(new ConversationClickListener(chatManager, Boolean.TRUE));
                } else if (StrategyManager.Holder.instance.getStrategy().getImSessionBalance() > 0) {
                    lockContainer.setVisibility(View.VISIBLE);
                    lockShown = true;
                }
            }
        }

        // Going through rootView.post defers this task to the main thread's message queue, so it
        // runs after this constructor has returned.
        rootView.post(new RongMvpTask(this, 0));

        backButton.setOnClickListener(new ActionClickListener(this, 1));
        callContainer.setOnClickListener(new RongClickDispatcher(this, 0));
        giftContainer.setOnClickListener(new ChatSendClickListener(this, 1));
        videoMoreView.setOnClickListener(new ClickHandler(this, 1));
    }
}
