/*
 * Applies a new remaining free flash-chat count to the strategy's flash chat config, then
 * refreshes the match fragment's free-call display and coin display. Review builds and a missing
 * config skip all of it, including the fragment updates.
 */
package app.beltanix;

import android.text.TextUtils;

import com.ov.base.strategy.Strategy;

import com.miritix.biz.business.home.match.MatchFragment;

import app.thread.ThreadPool;
import app.config.StrategyManager;
import app.ui.ToastUtils2;

public final class FlashChatCountRunnable implements Runnable {
    public final MatchFragment fragment;
    public final Integer residueCount;

    public FlashChatCountRunnable(MatchFragment fragment, Integer residueCount) {
        this.fragment = fragment;
        this.residueCount = residueCount;
    }

    @Override
    public final void run() {
        StrategyManager strategyManager = StrategyManager.Holder.instance;
        Strategy.FlashChatConfigDTO config = strategyManager.getStrategy().getFlashChatConfig();
        if (!strategyManager.getStrategy().isIsReviewPkg() && config != null) {
            boolean local = TextUtils.equals("production", "local");
            if (local) {
                // The info toast is posted through ThreadPool rather than shown here. It appears
                // only when the two literal names compared above are equal.
                ThreadPool.getInstance().post(new Runnable() {

                    @Override
                    public final void run() {
                        ToastUtils2
                                .showInfoToast(FlashChatCountRunnable.this.fragment
                                        .getContext(), "剩余次数：" + FlashChatCountRunnable.this.residueCount);
                    }
                });
            }
            config.setResidueFreeCallTimes(residueCount);
            MatchFragment frag = this.fragment;
            // The count is read back from the config, so the fragment shows exactly what the
            // config now holds.
            int remaining = config.getResidueFreeCallTimes();
            int test = MatchFragment.UNSET;
            frag.updateFreeCallTimes(remaining);
            this.fragment.updateCoinDisplay();
        }
    }
}
