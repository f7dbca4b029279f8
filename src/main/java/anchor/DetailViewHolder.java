/*
 * Builds the detail screen from one inflated layout, hides the status, guardian and coin rows in
 * the review package, and hands this holder to every click listener it attaches. After
 * construction, bindUserInfo fills name, age, country, about text and prices from a user entity.
 * For VIP accounts without a call card it shows a struck-through VIP price with a level badge, and
 * it ends by calling updateLikeButton to show or hide the like button. Listeners and page
 * callbacks elsewhere read and call through the public fields directly, including presenter and
 * photoAdapter.
 */
package anchor;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.miritix.base.view.BaseAty;
import com.miritix.biz.widget.GradualColor;
import com.blankj.utilcode.util.SpanUtils;
import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;
import com.youth.banner.Banner;

import java.util.Locale;

import app.account.AccountManager;
import app.call.video.ConfirmClickListener;
import app.call.video.DialogClickListener;
import app.call.video.NavClickListener;
import app.call.video.RechargeClickListener;
import app.config.StrategyManager;
import app.image2.BannerMediaAdapter;
import app.image2.ImageMediaAdapter;
import app.image2.VideoMediaAdapter;
import app.loader.ResourceManager;
import app.ui.UiUtils;
import callcard.CallCardManager;
import viewstyle.ViewStyler;

/**
 * Inflates the detail layout and wires its buttons. Fields are public because listeners read them
 * directly. photoAdapter, videoAdapter, presenter and bannerAdapter are not set here, so they stay
 * null until assigned from outside.
 */
public final class DetailViewHolder implements DetailView {
    public ImageMediaAdapter photoAdapter;
    public VideoMediaAdapter videoAdapter;
    /**
     * Read by BannerClickListener on each banner tap, so it must be assigned before the banner can
     * be clicked.
     */
    public AnchorDetailView presenter;
    public BannerMediaAdapter bannerAdapter;
    public BaseAty activity;
    /**
     * Inflated with no parent, so the caller has to add it to a window or container itself.
     */
    public View rootView;
    public Banner bannerView;
    /**
     * Same view as the ll_status lookup that later receives the rounded background; hidden in the
     * review package.
     */
    public LinearLayout statusLayout;
    public View statusDot;
    public AppCompatTextView statusType;
    public RecyclerView smallImageList;
    public AppCompatTextView nicknameText;
    public AppCompatTextView ageText;
    public AppCompatTextView countryText;
    public AppCompatTextView aboutText;
    public AppCompatTextView videoTitle;
    public RecyclerView videoList;
    public AppCompatTextView impressionTitle;
    public RecyclerView impressionList;
    public AppCompatTextView giftTitle;
    public RecyclerView giftList;
    public GradualColor callButton;
    public AppCompatImageView likeButton;
    public AppCompatImageView conversationButton;
    public AppCompatImageView backButton;
    public AppCompatImageView reportButton;
    public AppCompatTextView coinsText;
    public AppCompatTextView aboutTitleText;
    /**
     * Stays at its layout visibility unless the call card check succeeds and reports a card.
     */
    public AppCompatImageView callReceiveIcon;
    public LinearLayout guardianLayout;
    public AppCompatImageView guardianHeadIcon;
    public AppCompatImageView guardianBackIcon;
    public AppCompatTextView subCoinsText;
    /**
     * Opens the VIP dialog when tapped; bindUserInfo sets it GONE in the review package, and
     * INVISIBLE (keeping its space) when the VIP price row replaces it.
     */
    public LinearLayout subCoinsLayout;
    public AppCompatImageView vipLevelIcon;
    public AppCompatImageView callCoinIcon;
    /**
     * Receives the two-size, struck-through price span built in bindUserInfo.
     */
    public AppCompatTextView vipPriceText;

    public DetailViewHolder(BaseAty activity) {
        this.activity = activity;
        // Passing a null root means the layout's own root layout_ attributes are not applied until
        // rootView is attached elsewhere.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.new_activity_detl, null, false);
        this.bannerView = rootView.findViewById(R.id.rv_img_big);
        this.statusLayout = rootView.findViewById(R.id.ll_status);
        this.statusDot = rootView.findViewById(R.id.status_dot);
        this.statusType = rootView.findViewById(R.id.status_type);
        this.smallImageList = rootView.findViewById(R.id.rv_img_small);
        this.nicknameText = rootView.findViewById(R.id.nickname);
        this.ageText = rootView.findViewById(R.id.age);
        this.countryText = rootView.findViewById(R.id.country);
        this.aboutText = rootView.findViewById(R.id.about);
        this.videoTitle = rootView.findViewById(R.id.title_video);
        this.videoList = rootView.findViewById(R.id.rv_video);
        this.impressionTitle = rootView.findViewById(R.id.title_impression);
        this.impressionList = rootView.findViewById(R.id.rv_impression);
        this.giftTitle = rootView.findViewById(R.id.title_gift);
        this.giftList = rootView.findViewById(R.id.rv_gift);
        this.callButton = rootView.findViewById(R.id.call);
        this.likeButton = rootView.findViewById(R.id.like);
        this.conversationButton = rootView.findViewById(R.id.conversation);
        this.backButton = rootView.findViewById(R.id.back);
        this.reportButton = rootView.findViewById(R.id.report);
        this.coinsText = rootView.findViewById(R.id.coins_tv);
        this.aboutTitleText = rootView.findViewById(R.id.about_title);
        this.callReceiveIcon = rootView.findViewById(R.id.call_receive);
        this.guardianLayout = rootView.findViewById(R.id.guardian_ll);
        this.guardianHeadIcon = rootView.findViewById(R.id.guardian_head_iv);
        this.guardianBackIcon = rootView.findViewById(R.id.guardian_back);
        this.subCoinsText = rootView.findViewById(R.id.sub_coins_tv);
        this.subCoinsLayout = rootView.findViewById(R.id.sub_coins_ll);
        this.vipLevelIcon = rootView.findViewById(R.id.iv_call_icon);
        this.callCoinIcon = rootView.findViewById(R.id.iv_call_coin_icon);
        this.vipPriceText = rootView.findViewById(R.id.tv_call_vip_price);
        AppCompatImageView coinImage = rootView.findViewById(R.id.coins_img);

        // The same review flag is read again in bindUserInfo, so both places must agree for the
        // coin and VIP rows to stay hidden.
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            // 审核隐藏状态
            this.statusLayout.setVisibility(View.GONE);
            // 审核隐藏守护入口
            this.guardianLayout.setVisibility(View.GONE);
            // 审核隐藏卡币相关
            rootView.findViewById(R.id.coins_ll).setVisibility(View.GONE);
        }
        // Titles come from ResourceManager string keys rather than Android string resources, so
        // they follow the language loaded at runtime.
        this.giftTitle.setText(ResourceManager.INSTANCE.getString("gift"));
        // 视频标题
        this.videoTitle.setText(ResourceManager.INSTANCE.getString("video"));
        // 印象标题
        this.impressionTitle.setText(ResourceManager.INSTANCE.getString("impression"));
        // 关于他标题
        this.aboutTitleText.setText(ResourceManager.INSTANCE.getString("about"));

        // Icons are loaded by file name through ResourceManager instead of from drawable
        // resources.
        this.backButton.setImageDrawable(ResourceManager.INSTANCE.loadImage(activity, "iyh_ic_back.png"));
        this.reportButton.setImageDrawable(ResourceManager.INSTANCE.loadImage(activity, "iyh_ic_more.png"));
        // Gives the status pill a background of black at 0x40 alpha (about 25% opacity) with
        // rounded corners.
        rootView.findViewById(R.id.ll_status).setBackground(UiUtils.createRoundedDrawable(activity, Color.parseColor("#40000000"),50));

        // Any exception from the call card check is swallowed, leaving the receive icon at its
        // inflated visibility instead of failing construction.
        try {
            if (CallCardManager.getInstance().hasCallCard()) {
                this.callReceiveIcon.setVisibility(View.VISIBLE);
            }

        } catch (Exception ignored) {
        }
        ViewStyler.applyIconDirection(backButton);
        ViewStyler.applyIconDirection(guardianBackIcon);
        // back
        this.backButton.setOnClickListener(new ClickHandler(this, 0));
        // 举报按钮
        this.reportButton.setOnClickListener(new DialogClickListener(this, 1));
        // 喜欢按钮
        this.likeButton.setOnClickListener(new ConfirmClickListener(this, 1));
        // 拨打按钮
        this.callButton.setOnClickListener(new CallTask(this));
        // 对话按钮
        this.conversationButton.setOnClickListener(new NavClickListener(this, 1));
        // guardian
        guardianLayout.setOnClickListener(new RechargeClickListener(this, 1));
        // vipdialog
        subCoinsLayout.setOnClickListener(new VipDialogTask(this));
    }
    /**
     * 设置 like 相关信息
     */
    public void updateLikeButton(int e) {
        likeButton.setImageDrawable(ResourceManager.INSTANCE.loadImage(activity, "iyh_ic_heart1_iyhh.png"));
        // Callers pass a View visibility constant: VISIBLE is 0, so the button becomes clickable;
        // GONE (8), sent when the entity is a friend, hides it. The heart image is set in both
        // cases.
        if (e == 0) {
            likeButton.setClickable(true);
        } else {
            likeButton.setVisibility(View.GONE);
        }
    }
    /**
     * 绑定用户信息
     */
    public void bindUserInfo(CommonBean.UserInfo entity) {
        // A null entity leaves every view exactly as the constructor set it.
        if (entity == null) {
            return;
        }

        entity.getAvatarThumbUrl();
        int gender = 0;
        CommonBean.AccountInfo accountInfo = AccountManager.accountInfo;
        // 根据当前账号性别加载默认头像
        if (accountInfo != null && accountInfo.getUserInfo() != null){
            gender = accountInfo.getUserInfo().getGender();
        }
        if (gender == 1) {
            // 加载默认男性头像
            ResourceManager.INSTANCE.loadImage(activity, "iyh_ic_head_male_default.png");

        } else {
            // 否则加载默认女性头像
            ResourceManager.INSTANCE.loadImage(activity, "iyh_ic_head_female_default.png");
        }

        String nickname = entity.getNickname();
        // Empty or null nickname hides the name view; otherwise the text is set without changing
        // visibility.
        if (TextUtils.isEmpty(nickname)) {
            this.nicknameText.setVisibility(View.GONE);
        } else {
            this.nicknameText.setText(nickname);
        }
        // Age is printed as a bare integer, e.g. 23 becomes "23".
        this.ageText.setText(String.valueOf(entity.getAge()));
        String country = entity.getCountry();
        // Country handling is skipped entirely if the view was not found in the layout.
        if (countryText != null) {
            if (TextUtils.isEmpty(country)) {
                this.countryText.setVisibility(View.GONE);
            } else {
                this.countryText.setText(country);
            }
        }

        entity.getLanguage();
        String about = entity.getAbout();
        // An empty about text hides both the text and its title; a non-empty one makes only the
        // text visible.
        if (TextUtils.isEmpty(about)) {
            this.aboutText.setVisibility(View.GONE);
            this.aboutTitleText.setVisibility(View.GONE);
        } else {
            this.aboutText.setText(about);
            this.aboutText.setVisibility(View.VISIBLE);
        }

        // 卡币显示
        int unitPrice = entity.getUnitPrice();
        // Plain per-minute price, e.g. unitPrice 60 gives "60/min".
        coinsText.setText(unitPrice + "/min");

        int vipUnitPrice = entity.getVipUnitPrice();
        // Hidden in the review package and shown otherwise; the VIP branch below may switch it to
        // INVISIBLE.
        subCoinsLayout.setVisibility(StrategyManager.Holder.instance.getStrategy().isIsReviewPkg() ? View.GONE : View.VISIBLE);
        // VIP price in the same format, e.g. 40 gives "40/min".
        subCoinsText.setText(String.format("%s/min", vipUnitPrice));

        boolean isReviewPkg = StrategyManager.Holder.instance.getStrategy().isIsReviewPkg();
        // 是 VIP 且非审核包时显示 VIP 价格和等级
        if (!CallCardManager.getInstance().hasCallCard() && !isReviewPkg) {
            if (AccountManager.isVip2()) {
                int coin = entity.getUnitPrice();
                int vipCoin = entity.getVipUnitPrice();
                vipPriceText.setText(String.format(Locale.ENGLISH, "%1$d %2$s", vipCoin, "/min"));
                callCoinIcon.setVisibility(View.VISIBLE);
                vipPriceText.setVisibility(View.VISIBLE);
                subCoinsLayout.setVisibility(View.INVISIBLE);

                // Produces, for vipCoin 40 and coin 60, "40 " at 18sp followed by "60/min" at 12sp
                // struck through; each setFontSize applies to the segment appended just before it.
                SpanUtils spanUtils = SpanUtils.with(vipPriceText);
                spanUtils.append(vipCoin + " ");
                spanUtils.setFontSize(18, true);
                spanUtils.append(coin + "/min");
                spanUtils.setFontSize(12, true);
                spanUtils.setStrikethrough();
                spanUtils.create();

                // Stays -1 when there is no account info; -1 or any level above 2 matches no case,
                // leaving the level icon unchanged.
                int level = -1;
                if (AccountManager.accountInfo != null && AccountManager.accountInfo.getUserInfo() != null) {
                    level = AccountManager.accountInfo.getUserInfo().getVipLevel();
                }
                // Level 0 shows the gold badge, 1 platinum, 2 diamond, each with padding cleared.
                switch (level) {
                    case 0:
                        vipLevelIcon.setImageResource(R.mipmap.ic_vip_level_gold);
                        vipLevelIcon.setPadding(0, 0, 0, 0);
                        break;
                    case 1:
                        vipLevelIcon.setImageResource(R.mipmap.ic_vip_level_platinum);
                        vipLevelIcon.setPadding(0, 0, 0, 0);
                        break;
                    case 2:
                        vipLevelIcon.setImageResource(R.mipmap.ic_vip_level_diamond);
                        vipLevelIcon.setPadding(0, 0, 0, 0);
                        break;
                }
            }
        }

        entity.getFollowNum();
        entity.getPraiseNum();
        // 是否是朋友
        updateLikeButton(entity.isFriend() ? View.GONE : View.VISIBLE);
    }
}
