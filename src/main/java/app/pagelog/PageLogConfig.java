/*
 * Maps each tracked screen to the page-event descriptor used for page logging. Most keys are Class
 * objects of activities, fragments, dialogs and a call overlay. One key is a string tag for the
 * image viewer, so a lookup must use the same kind of key that was registered. The map is filled
 * once in the static initialiser, and as a LinkedHashMap it iterates in insertion order.
 * setBroadcasterForPage changes the stored descriptor in place, so the id stays on that shared
 * object for later events of the page.
 */
package app.pagelog;

import app.rank.CoupleRankFragment;

import com.miritix.biz.business.call.calling.IyhCallingAty;
import com.miritix.biz.business.call.calling.recommend.mvp.RecommendAnchorActivity;
import com.miritix.biz.business.call.endcall.mvp.IyhEndCallAty;
import com.miritix.biz.business.call.oncall.mvp.IyhOnCallAty;
import com.miritix.biz.business.call.video.mvp.IyhVideoCallAty;
import com.miritix.biz.business.customer.CSAvtivity;
import com.miritix.biz.business.detail.mvp.IyhDetailAty;
import com.miritix.biz.business.edit.mvp.IyhEditProfileAty;
import com.miritix.biz.business.guardian.GuardianAcitivity;
import com.miritix.biz.business.home.match.MatchActivity;
import com.miritix.biz.business.home.message.contacts.ContactsFgm;
import com.miritix.biz.business.home.message.rong.mvp.IyhRConversationAty;
import com.miritix.biz.business.home.usercenter.about.mvp.IyhAboutAty;
import com.miritix.biz.business.home.usercenter.block.mvp.IyhBlockActivity;
import com.miritix.biz.business.home.usercenter.setting.mvp.IyhSettingAty;
import com.miritix.biz.business.launcher.IyhLauncherAty;
import com.miritix.biz.business.level.LevelActivity;
import com.miritix.biz.business.log.IYeahLogPageEventBean;
import com.miritix.biz.business.login.mvp.IyhLoginAty;
import com.miritix.biz.business.media.video.IyhSingleVideoAty;
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty;
import com.miritix.biz.business.pay.purchase.rechargepage.RechargeActivity;
import com.miritix.biz.business.pay.purchase.tpp.mvp.IyhTppAty;
import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity;
import com.miritix.biz.business.top.IyhTopRankAty;

import java.io.Serializable;
import java.util.LinkedHashMap;

import app.call.overlay.CallOverlayController;

import app.cache.ConversationFragment2;

import org.jetbrains.annotations.NotNull;

import app.usercenter.UserCenterFragment;

import dialog.PromotionDialog;
import dialog.SpecialOfferDialog;

import app.listener.WallFragment;

import app.subs.dialog.SubsVipDialog;

import com.miritix.biz.business.home.match.MatchFragment;

import ui.message.MessageFragment;

import app.home.callbacks.CallMainFragment;

/**
 * 页面埋点事件配置
 */
public final class PageLogConfig {
    //所有页面统计事件描述
    @NotNull
    public static final LinkedHashMap<Object, IYeahLogPageEventBean> pageEvents = new LinkedHashMap<>();

    //设置页面对应的主播 ID
    public static void setBroadcasterForPage(Serializable pageTag, String uid) {
        // Both Class and String implement Serializable, so either kind of key can be passed. An
        // unregistered tag is ignored. For example, CoupleRankFragment.class sets the id on the
        // ("rank", "couple") descriptor, while an unknown class changes nothing.
        IYeahLogPageEventBean event = pageEvents.get(pageTag);
        if (event != null) {
            event.setBroadcasterId(uid);
        }
    }

    static {
        // 加入页面埋点描述
        pageEvents.put(IyhLauncherAty.class, new IYeahLogPageEventBean("launch"));
        pageEvents.put(IyhLoginAty.class, new IYeahLogPageEventBean("login"));
        pageEvents.put(IyhRConversationAty.class, new IYeahLogPageEventBean("conversation"));
        pageEvents.put(CSAvtivity.class, new IYeahLogPageEventBean("customer_service"));
        pageEvents.put(IyhDetailAty.class, new IYeahLogPageEventBean("anchor_details"));
        pageEvents.put(IyhSingleVideoAty.class, new IYeahLogPageEventBean("video_preview"));
        // This is the only String key, so callers must pass this exact tag rather than a class.
        pageEvents.put("ImagesViewerActivity_TAG", new IYeahLogPageEventBean("photo_preview"));
        pageEvents.put(IyhOnCallAty.class, new IYeahLogPageEventBean("in_call"));
        pageEvents.put(IyhCallingAty.class, new IYeahLogPageEventBean("out_call"));
        pageEvents.put(IyhVideoCallAty.class, new IYeahLogPageEventBean("video_chat"));
        // IyhTopRankAty and CoupleRankFragment both use "rank". Only the couple entry adds a
        // second argument, which keeps the two descriptors apart.
        pageEvents.put(IyhTopRankAty.class, new IYeahLogPageEventBean("rank"));
        // RechargeActivity, IyhRechargeAty and IyhTppAty get separate names ("recharge",
        // "recharge_dialog", "special_recharge"), so each screen is logged on its own.
        pageEvents.put(RechargeActivity.class, new IYeahLogPageEventBean("recharge"));
        pageEvents.put(NewSubsActivity.class, new IYeahLogPageEventBean("vip"));
        pageEvents.put(MatchActivity.class, new IYeahLogPageEventBean("flash_matching"));
        pageEvents.put(IyhEditProfileAty.class, new IYeahLogPageEventBean("profile_edit"));
        pageEvents.put(LevelActivity.class, new IYeahLogPageEventBean("my_level"));
        pageEvents.put(IyhBlockActivity.class, new IYeahLogPageEventBean("block_list"));
        pageEvents.put(IyhAboutAty.class, new IYeahLogPageEventBean("about"));
        pageEvents.put(IyhSettingAty.class, new IYeahLogPageEventBean("setting"));
        // The two-argument form gives this page a second value, "guardian_rank_week", beside its
        // main name.
        pageEvents.put(GuardianAcitivity.class, new IYeahLogPageEventBean("guardian_rank", "guardian_rank_week"));
        pageEvents.put(IyhEndCallAty.class, new IYeahLogPageEventBean("call_evaluation"));
        pageEvents.put(CoupleRankFragment.class, new IYeahLogPageEventBean("rank", "couple"));
        pageEvents.put(WallFragment.class, new IYeahLogPageEventBean("wall"));
        // The message, followed and calls fragments share "im" and differ only by their second
        // argument. MessageFragment uses "im" alone.
        pageEvents.put(ConversationFragment2.class, new IYeahLogPageEventBean("im", "message"));
        pageEvents.put(ContactsFgm.class, new IYeahLogPageEventBean("im", "followed"));
        pageEvents.put(CallMainFragment.class, new IYeahLogPageEventBean("im", "calls"));
        pageEvents.put(UserCenterFragment.class, new IYeahLogPageEventBean("my"));
        pageEvents.put(MatchFragment.class, new IYeahLogPageEventBean("match"));
        pageEvents.put(MessageFragment.class, new IYeahLogPageEventBean("im"));
        pageEvents.put(IyhRechargeAty.class, new IYeahLogPageEventBean("recharge_dialog"));
        pageEvents.put(IyhTppAty.class, new IYeahLogPageEventBean("special_recharge"));
        pageEvents.put(RecommendAnchorActivity.class, new IYeahLogPageEventBean("anchor_recommend"));
        pageEvents.put(SpecialOfferDialog.class, new IYeahLogPageEventBean("special_recharge_dialog"));
        pageEvents.put(PromotionDialog.class, new IYeahLogPageEventBean("promotion_dialog"));
        pageEvents.put(SubsVipDialog.class, new IYeahLogPageEventBean("vip_dialog"));
        // The in-call overlay controller is keyed like a page, so it is looked up by its class
        // like the activities above.
        pageEvents.put(CallOverlayController.class, new IYeahLogPageEventBean("in_call_dialog"));
    }
}
