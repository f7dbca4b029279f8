/*
 * RxJava consumer for integer counts whose action depends on kind. Kind 0 writes the count into
 * the badge of the first bottom tab on the home activity. Any other kind passes the count with the
 * MatchFragment target to a FlashChatCountRunnable on the shared thread pool.
 */
package app.events;

import android.view.View;
import android.widget.TextView;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.home.match.MatchFragment;
import com.miritix.biz.widget.packa.IyhBottomTabLayout;
import com.ixrorex.chat.R;

import app.beltanix.FlashChatCountRunnable;
import io.reactivex.functions.Consumer;
import app.thread.ThreadPool;

public final class TabBadgeConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public TabBadgeConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                MatchFragment fragment = (MatchFragment) this.target;
                Integer count = (Integer) value;
                int unset = MatchFragment.UNSET;
                ThreadPool.getInstance().execute(new FlashChatCountRunnable(fragment, count));
                return;
            }

            case 0: {
                IyhHomeAty homeAty = (IyhHomeAty) this.target;
                Integer count = (Integer) value;
                IyhBottomTabLayout tabLayout = homeAty.bottomTabLayout;
                // Unboxing throws NullPointerException on a null count.
                int countValue = count;
                TextView badge = (TextView) ((View) tabLayout.tabViews.get(0)).findViewById(R.id.tab_item_num);
                // A first tab without a tab_item_num view is left alone.
                if (badge != null) {
                    String text;
                    // Zero or a negative count hides the badge and clears its text; 42 shows "42",
                    // and 100 or more, say 150, shows "99+" to keep the badge short.
                    if (countValue <= 0) {
                        badge.setVisibility(View.GONE);
                        text = "";
                    } else {
                        badge.setVisibility(View.VISIBLE);
                        text = countValue >= 100 ? "99+" : String.valueOf(countValue);
                    }
                    badge.setText(text);
                }
                return;
            }
        }
    }
}
