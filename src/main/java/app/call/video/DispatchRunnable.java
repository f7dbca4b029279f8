/*
 * Runnable that dispatches on type. Type 0 shows a VIP entrance greeting on a video call, and type
 * 1 posts a dialog task onto a home activity's content view. The greeting path reads the current
 * account and builds a colored message from localized strings. It then slides the entry bar in
 * from the right edge, fills the bottom banner with the same text, and schedules a follow-up task
 * four seconds later.
 */
package app.call.video;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.miritix.biz.business.home.IyhHomeAty;
import com.blankj.utilcode.util.SpanUtils;
import com.ov.network.biz.entity.CommonBean.AccountInfo;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.CommonBean.UserInfo;
import com.ixrorex.chat.R;

import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.events.ShowDialogTask;
import app.loader.ResourceManager;
import app.thread.ThreadPool;

public final class DispatchRunnable implements Runnable {

    public final int type;
    @NonNull
    public final Object target;

    public DispatchRunnable(@NonNull Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // Any type other than 0 or 1 does nothing.
        switch (type) {
            case 0:
                VideoCallView call = (VideoCallView) target;
                old_run(call);
                break;

            case 1:
                View rootView = ((IyhHomeAty) target).findViewById(android.R.id.content);
                // findViewById can return null, and in that case no dialog task is posted.
                if (rootView != null) {
                    rootView.post(new ShowDialogTask());
                }
                break;
        }
    }

    /**
     * Returns without showing anything when there is no account, no user info, or the user is not
     * VIP or has a negative level.
     */
    private static void old_run(VideoCallView call) {
        CommonBean.AccountInfo account = AccountManager.accountInfo;
        if (account == null) {
            return;
        }

        CommonBean.UserInfo userInfo = account.getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (!userInfo.isVip() || userInfo.getVipLevel() < 0) {
            return;
        }

        ResourceManager manager = ResourceManager.INSTANCE;
        final String welcome      = manager.getString("video_welcome");
        final String vipTip       = manager.getString("video_vip_enter_the_room");
        // The leading space keeps the level name apart from the tip text in the composed message.
        final String vipTipString = " " + vipTip;
        final String vipLevel;
        final String levelColor;
        final int backgroundId;
        // Any level other than 1 or 2 takes the gold branch; for example, level 0 or 3 gets the
        // gold name, the red color and the gold background.
        if (userInfo.getVipLevel() == 1) {
            vipLevel = manager.getString("subs_platinum");
            levelColor = "#FF0300";
            backgroundId = R.drawable.bg_vip_entry_bar_platinum;
        } else if (userInfo.getVipLevel() == 2) {
            vipLevel = manager.getString("subs_diamond");
            levelColor = "#FFC300";
            backgroundId = R.drawable.bg_vip_entry_bar_diamond;
        } else {
            vipLevel = manager.getString("subs_gold");
            levelColor = "#FF0300";
            backgroundId = R.drawable.bg_vip_entry_bar_gold;
        }

        // Spans are applied in order: the welcome in white, the level name in its level color,
        // then the tip in white. create() sets the result on the welcome view.
        SpanUtils utils = SpanUtils.with(call.vipWelcomeView);
        utils.append(welcome);
        utils.setForegroundColor(Color.parseColor("#FFFFFF"));
        utils.append(vipLevel);
        utils.setForegroundColor(Color.parseColor(levelColor));
        utils.append(vipTipString);
        utils.setForegroundColor(Color.parseColor("#FFFFFF"));
        utils.create();
        call.vipWelcomeView.setBackgroundResource(backgroundId);
        call.vipEntryBar.setVisibility(View.VISIBLE);
        // The bar moves from one full screen width to 0 over 600 ms at a linear rate. The animator
        // is stored on the call.
        call.bounceAnimator = ObjectAnimator.ofFloat(call.vipEntryBar, "translationX",
                com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), 0);
        call.bounceAnimator.setDuration(600);
        call.bounceAnimator.setInterpolator(new LinearInterpolator());
        call.bounceAnimator.start();
        // The listener is added after start(), and its end callback chains the delayed follow-up
        // on the bar.
        call.bounceAnimator.addListener(new DelayedShowAnimListener(call));

        // A plain-text copy of the same message goes to the bottom view.
        call.vipUserView.setText(welcome +
                vipLevel +
                vipTipString);
        call.vipBottomLayout.setVisibility(View.VISIBLE);
        // BeltaNixTask type 0 runs on the thread pool after a 4000 ms delay.
        ThreadPool.getInstance().schedule(new BeltaNixTask(call, 0),
                4000,
                TimeUnit.MILLISECONDS);
    }
}
