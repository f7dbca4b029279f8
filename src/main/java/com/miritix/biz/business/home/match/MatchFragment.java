/*
 * Builds the match screen from a data-bound layout. It fills labels from ResourceManager strings
 * and switches controls between review-package and normal layouts by the server strategy. It also
 * wires click listeners and event subscriptions and starts an avatar refresh loop on the main
 * looper. switchMatchMode selects the random or goddess mode; a repeat tap on the mode already
 * selected launches MatchActivity, debounced to 1.5 s. The close-camera and rear-camera buttons
 * appear only when the strategy enables them, and their cached configs load lazily. onResume
 * recomputes the coin prices and onDestroyView stops the avatar loop.
 */
package com.miritix.biz.business.home.match;

import app.base.BaseFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;
import app.binding.FgmMatchBinding;
import app.callbacks.RearCameraCallback;
import app.camera.CameraVipManager;
import app.chat.ChatListenerHub;
import io.reactivex.disposables.Disposables;
import app.chat.evaluation.ActionClickListener;
import app.chat.evaluation.DialogClickListener;
import app.chat.evaluation.EvaluationClickListener;
import app.chat.evaluation.MultiClickListener;
import app.banner2.BannerManager;
import app.common.ResponseHandler;
import app.config.StrategyManager;
import app.events.HomeTaskConsumer;
import app.events.TabBadgeConsumer;
import app.beltanix.BannerLoadCallback;
import app.beltanix.CameraIconFunction;
import app.beltanix.CameraInfoCallback;
import app.beltanix.CameraSwitchFunction;
import app.beltanix.ClickDispatcher;
import app.beltanix.CloseCameraConfigCallback;
import app.beltanix.CounterTextListener;
import app.beltanix.FragmentClickListener;
import app.home.MatchStartClickListener;
import app.loader.PictureLoader;
import app.loader.ResourceManager;
import floatview.LoginSession;
import app.upload.PreferencesHelper;
import app.event.BlockedUsers;
import api.MatchSearchConsumer;
import api.UserRequests;

import com.blankj.utilcode.util.SpanUtils;
import com.ov.base.strategy.Strategy;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;
import com.ixrorex.chat.R;

public class MatchFragment extends BaseFragment {
    public static final int UNSET = 0;
    public FgmMatchBinding binding;
    /**
     * Bound to the main looper so the avatar task runs on the UI thread, where it may touch
     * binding.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock milliseconds of the last MatchActivity launch, used for the 1500 ms debounce in
     * switchMatchMode.
     */
    public long lastSwitchTime = 0;
    /**
     * 1 is the random mode and 2 the goddess mode, following how switchMatchMode sets it.
     */
    public int matchMode = 1;
    /**
     * Requests the session data, loads its avatar thumbnail into avatarView, and reposts itself
     * every 5000 ms. The repost happens right after the request is issued, not when the response
     * arrives.
     */
    public Runnable AvatarRefreshTask = new Runnable() {
        @Override
        public void run() {
            UserRequests.fetchSessionList(new ResponseHandler() {
                @Override
                public void onSuccess(Object o) {
                    RespBody b = (RespBody) o;
                    // A null body, a non-zero code or missing data leaves the current avatar
                    // unchanged.
                    if (b == null || b.getCode() != 0 || b.getData() == null) {
                        return;
                    }
                    CommonBean.UserInfo userInfo = (CommonBean.UserInfo) b.getData();
                    new PictureLoader(getContext(), userInfo.getAvatarThumbUrl(), binding.avatarView).load();
                }

                @Override
                public void onError(Throwable t) {
                }
            });
            handler.postDelayed(this, 5000);
        }
    };

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned root itself.
        binding = (FgmMatchBinding) DataBindingUtil.inflate(inflater, R.layout.fgm_match, null, false, null);
        // The same "/" plus str_match suffix goes into three separate labels.
        binding.coinLabel.setText("/" + ResourceManager.INSTANCE.getString("str_match"));
        binding.coinsLabel.setText("/" + ResourceManager.INSTANCE.getString("str_match"));
        binding.titleCenter.setText("/" + ResourceManager.INSTANCE.getString("str_match"));
        // Concatenating with the empty string turns the coin count into display text.
        binding.balanceView.setText("" + AccountManager.getAvailableCoins2());
        binding.randomLabel.setText(ResourceManager.INSTANCE.getString("str_random"));
        binding.goddessLabel.setText(ResourceManager.INSTANCE.getString("str_goddess"));
        binding.clickToMatchText.setText(ResourceManager.INSTANCE.getString("match_click_to_match"));
        StrategyManager manager = StrategyManager.Holder.instance;
        Strategy.FlashChatConfigDTO flashChatConfig = manager.getStrategy().getFlashChatConfig();
        // With no flash chat config the count is 0, which takes the coin-price branch of
        // updateFreeCallTimes.
        updateFreeCallTimes(flashChatConfig != null ? flashChatConfig.getResidueFreeCallTimes() : 0);
        binding.randomButton.setOnClickListener(new MultiClickListener(this, 2));
        binding.vipHint.setOnClickListener(new DialogClickListener(this, 2));
        binding.balanceView.setOnClickListener(new EvaluationClickListener(this, 2));
        binding.matchButton.setOnClickListener(new ActionClickListener(this, 2));
        binding.historyButton.setOnClickListener(new ClickDispatcher(this, 0));
        binding.closeButton.setOnClickListener(new FragmentClickListener(this));
        // The review package hides the mode labels, badges, VIP hint and match button with
        // INVISIBLE, so they keep their layout space, and shows the review tags. The normal path
        // does the reverse, removing the tags entirely with GONE.
        if (manager.getStrategy().isIsReviewPkg()) {
            binding.randomLabel.setVisibility(View.INVISIBLE);
            binding.randomBadge.setVisibility(View.INVISIBLE);
            binding.reviewRandomTag.setVisibility(View.VISIBLE);
            binding.goddessLabel.setVisibility(View.INVISIBLE);
            binding.goddessBadge.setVisibility(View.INVISIBLE);
            binding.reviewGoddessTag.setVisibility(View.VISIBLE);
            binding.vipHint.setVisibility(View.INVISIBLE);
            binding.matchButton.setVisibility(View.INVISIBLE);
        } else {
            binding.randomLabel.setVisibility(View.VISIBLE);
            binding.randomBadge.setVisibility(View.VISIBLE);
            binding.reviewRandomTag.setVisibility(View.GONE);
            binding.goddessLabel.setVisibility(View.VISIBLE);
            binding.goddessBadge.setVisibility(View.VISIBLE);
            binding.reviewGoddessTag.setVisibility(View.GONE);
            binding.vipHint.setVisibility(View.VISIBLE);
            binding.matchButton.setVisibility(View.VISIBLE);
        }
        setupCameraButton();            // 关闭摄像头按钮
        setupRearCameraButton();        // 后置摄像头按钮
        // Banners are requested only outside the review package.
        if (!manager.getStrategy().isIsReviewPkg()) {
            BannerManager.INSTANCE.loadBanners(new BannerLoadCallback(this));
        }
        // post runs the first refresh at once; each later run is scheduled by the task itself.
        handler.post(AvatarRefreshTask);
        execute(BlockedUsers.MATCH_SEARCH.subscribe(new MatchSearchConsumer(this, 4)));
        execute(BlockedUsers.HOME_TASK.subscribe(new HomeTaskConsumer(this, 1)));
        execute(BlockedUsers.TAB_BADGE.subscribe(new TabBadgeConsumer(this, 1)));

        CounterTextListener balanceListener = new CounterTextListener(this);
        ChatListenerHub hub = ChatListenerHub.Holder.INSTANCE;
        hub.addListener(balanceListener);
        // The balance listener leaves the hub with the view, as the subscriptions above do.
        execute(Disposables.fromAction(() -> {
            // Removal goes straight to the hub's listeners collection while holding the hub's
            // monitor.
            synchronized (hub) {
                hub.listeners.remove(balanceListener);
            }
        }));
        binding.matchStartButton.setOnClickListener(new MatchStartClickListener(this, 1));

        return binding.getRoot();
    }

    /**
     * 切换匹配模式
     */
    public final void switchMatchMode(boolean randomMode) {
        // Nothing happens while LoginSession reports a current value.
        if (LoginSession.getInstance().getCurrent() != null) {
            return;
        }
        // A tap on the unselected mode only selects it and swaps the icons, then returns. A tap on
        // the mode already selected falls through to the launch. Example: with matchMode 1,
        // switchMatchMode(false) sets 2 and returns; a second switchMatchMode(false) launches with
        // mode 2.
        if (randomMode) {
            if (matchMode != 1) {
                matchMode = 1;
                binding.randomIcon.setImageResource(R.mipmap.ic_match_selected);
                binding.goddessIcon.setImageResource(R.mipmap.ic_match_unselected);
                return;
            }
        } else {
            if (matchMode != 2) {
                matchMode = 2;
                binding.randomIcon.setImageResource(R.mipmap.ic_match_unselected);
                binding.goddessIcon.setImageResource(R.mipmap.ic_match_selected);
                return;
            }
        }
        // Example: a launch at 10,000 ms makes a tap at 11,200 ms (1,200 < 1,500) do nothing,
        // while a tap at 11,600 ms launches. The initial value 0 lets the first launch through.
        if (System.currentTimeMillis() - lastSwitchTime < 1500L) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        MatchActivity.Launcher.start(requireActivity(), matchMode);
    }

    /**
     * 刷新摄像头状态
     */
    public final void refreshCameraState() {
        boolean cameraClosed = PreferencesHelper.isCameraClosed(requireActivity());
        // A stored closed state shows the ic_camera_open resource, and an open state shows
        // ic_camera_close.
        binding.cameraStateIcon.setImageResource(cameraClosed ? R.mipmap.ic_camera_open : R.mipmap.ic_camera_close);
        CameraVipManager.INSTANCE.loadCloseCameraConfig(new CloseCameraConfigCallback());
    }

    /**
     * When no close-camera config is cached, the button is disabled and a config request is made
     * with a callback, without showing the dialog. Otherwise the dialog opens at once with the
     * cached config.
     */
    public static void openCamera(MatchFragment fragment) {
        CameraVipManager manager = CameraVipManager.INSTANCE;
        if (CameraVipManager.closeCameraConfig == null) {
            fragment.binding.closeCameraButton.setEnabled(false);
            manager.loadCloseCameraConfig(new CameraInfoCallback(fragment, 1));
            return;
        }
        FragmentActivity activity = fragment.requireActivity();
        CameraVipManager.showCloseCameraDialog(activity, CameraVipManager.closeCameraConfig,
                new CameraIconFunction(fragment));
    }


    /**
     * 设置关闭摄像头按钮
     */
    public final void setupCameraButton() {
        Strategy strategy = StrategyManager.Holder.instance.getStrategy();
        // The button appears if either strategy flag is set. Otherwise the stored camera_is_closed
        // flag in iy_ud_file is reset to false, and the method returns before any listener or
        // state refresh.
        if (strategy.isCloseCamera) {
            binding.closeCameraButton.setVisibility(View.VISIBLE);
        } else if (strategy.isCallCameraClose) {
            binding.closeCameraButton.setVisibility(View.VISIBLE);
        } else {
            PreferencesHelper.getPreferences(requireActivity(), "iy_ud_file").edit()
                    .putBoolean("camera_is_closed", false).apply();
            binding.closeCameraButton.setVisibility(View.GONE);
            return;
        }
        // The debouncing listener from utilcode drops rapid repeat clicks.
        binding.closeCameraButton.setOnClickListener(new com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(android.view.View v) {
                openCamera(MatchFragment.this);
            }
        });
        // requireActivity inside refreshCameraState needs the fragment attached, as it is during
        // onCreateView.
        refreshCameraState();
    }

    /**
     * 设置后置摄像头按钮
     */
    public final void setupRearCameraButton() {
        Strategy strategy = StrategyManager.Holder.instance.getStrategy();
        // Same pattern as the close-camera button: shown when either rear-camera flag is set,
        // otherwise camera_is_switched_rear is reset to false and the button is hidden.
        if (strategy.isIsRearCamera() || strategy.isIsCallRearCamera()) {
            binding.rearCameraButton.setVisibility(View.VISIBLE);
        } else {
            PreferencesHelper.getPreferences(requireActivity(), "iy_ud_file").edit()
                    .putBoolean("camera_is_switched_rear", false).apply();
            binding.rearCameraButton.setVisibility(View.GONE);
            return;
        }
        binding.rearCameraButton.setOnClickListener(new com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(android.view.View v) {
                CameraVipManager manager = CameraVipManager.INSTANCE;
                // While no rear camera info is cached, the button is disabled and a load is
                // requested in place of the dialog.
                if (CameraVipManager.rearCameraInfo == null) {
                    binding.rearCameraButton.setEnabled(false);
                    manager.loadRearCameraInfo(new CameraInfoCallback(MatchFragment.this), false);
                    return;
                }
                CameraVipManager.showRearCameraDialog(requireActivity(), CameraVipManager.rearCameraInfo,
                        new CameraSwitchFunction(MatchFragment.this));
            }
        });
        // Prefetches the rear camera info as soon as the button is shown.
        CameraVipManager.INSTANCE.loadRearCameraInfo(new RearCameraCallback(1), true);
    }

    public final void updateCoinDisplay() {
        // Returns quietly when called before the layout is inflated.
        if (binding == null || binding.coinsLayout == null) {
            return;
        }
        StrategyManager manager = StrategyManager.Holder.instance;
        // Both prices stay 0 when the strategy has no gender match coin config; femaleCoins holds
        // the goddess price here.
        int femaleCoins = 0;
        int vipCoins = 0;
        Strategy.GenderMatchCoinDTO genderMatchCoin = manager.getStrategy().getGenderMatchCoin();
        if (genderMatchCoin != null) {
            femaleCoins = genderMatchCoin.getGoddessCoins();
            vipCoins = genderMatchCoin.getVipGoddessCoins();
        }
        // 显示多少币才可以匹配
        binding.coinsLayout.setVisibility(View.VISIBLE);
        binding.coinsLabel.setVisibility(View.VISIBLE);
        binding.coinsText.setVisibility(View.VISIBLE);
        // 显示 Vip 相关内容
        boolean isExpVIP = AccountManager.isVip2();
        // -1 marks a missing account or user info, which selects the plain-text price below.
        int vipLevel = -1;
        if (AccountManager.accountInfo != null && AccountManager.accountInfo.getUserInfo() != null) {
            vipLevel = AccountManager.accountInfo.getUserInfo().getVipLevel();
        }
        // VIP users get no hint. Other users see the hint outside the review package, and the hint
        // text always carries the VIP price.
        if (isExpVIP) {
            binding.vipHint.setVisibility(View.INVISIBLE);
        } else {
            if (!manager.getStrategy().isIsReviewPkg()) {
                binding.vipHint.setVisibility(View.VISIBLE);
            }
            binding.vipCostText.setText(ResourceManager.INSTANCE.getString("match_vip_only_cost") + " " + vipCoins);
        }
        // With a known VIP level, the VIP price is drawn at 15 sp followed by the goddess price at
        // 12 sp with a strikethrough; vipCoins 60 and femaleCoins 100 give "60 " then a struck
        // "100". Without a level, the text is just the VIP price for VIP users, else the goddess
        // price.
        if (vipLevel >= 0) {
            TextView coinsText = binding.coinsText;
            SpanUtils utils = SpanUtils.with(coinsText);
            utils.append(vipCoins + " ");
            utils.setFontSize(15, true);
            utils.append("" + femaleCoins);
            utils.setFontSize(12, true);
            utils.setStrikethrough();
            utils.create();
        } else {
            binding.coinsText.setText(isExpVIP ? "" + vipCoins : "" + femaleCoins);
        }
    }

    public final void updateFreeCallTimes(int times) {
        // A positive count hides the coin icon and label and shows the free text. Zero or a
        // negative count shows the female coin price, defaulting to 9 when the strategy lacks the
        // config; times 0 with no config displays "9".
        if (times > 0) {
            binding.coinIcon.setVisibility(View.GONE);
            binding.coinLabel.setVisibility(View.GONE);
            binding.freeCallText.setVisibility(View.VISIBLE);
            binding.freeCallText.setText(ResourceManager.INSTANCE.getString("str_free"));
        } else {
            StrategyManager manager = StrategyManager.Holder.instance;
            int femaleCoins = 9;
            Strategy.GenderMatchCoinDTO genderMatchCoin = manager.getStrategy().getGenderMatchCoin();
            if (genderMatchCoin != null) {
                femaleCoins = genderMatchCoin.getFemaleCoins();
            }
            binding.coinIcon.setVisibility(View.VISIBLE);
            binding.coinLabel.setVisibility(View.VISIBLE);
            binding.freeCallText.setVisibility(View.VISIBLE);
            binding.freeCallText.setText("" + femaleCoins);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coin prices and VIP state are recomputed on every resume.
        updateCoinDisplay();
        // Outside the review package, each camera config is requested here only while its cache is
        // still empty.
        if (!StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            CameraVipManager manager = CameraVipManager.INSTANCE;
            if (CameraVipManager.closeCameraConfig == null) {
                manager.loadCloseCameraConfig(null);
            }
            if (CameraVipManager.rearCameraInfo == null) {
                CameraVipManager.lastCheckTime = 0;
                manager.loadRearCameraInfo(null, true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the 5 s avatar loop; otherwise it would keep running and reaching into binding
        // after the view is gone.
        handler.removeCallbacks(AvatarRefreshTask);
        super.onDestroyView();
    }

}
