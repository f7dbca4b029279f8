/*
 * RxJava consumer whose action depends on kind. Kind 0 treats the target as the home activity,
 * opens the login screen and finishes home. Any other kind treats the target as a MatchFragment
 * and queues an InitRunnable for it on the shared thread pool.
 */
package app.events;

import android.content.Intent;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.home.match.MatchFragment;
import com.miritix.biz.business.login.mvp.IyhLoginAty;

import app.beltanix.InitRunnable;
import io.reactivex.functions.Consumer;
import app.thread.ThreadPool;

public final class HomeTaskConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public HomeTaskConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                // Target and value are cast to MatchFragment and String, so a mismatched pair
                // throws ClassCastException.
                MatchFragment fragment = (MatchFragment) this.target;
                String text = (String) value;
                int unset = MatchFragment.UNSET;
                ThreadPool.getInstance().execute(new InitRunnable(fragment, 0));
                return;
            }

            case 0: {
                IyhHomeAty homeAty = (IyhHomeAty) this.target;
                Boolean result = (Boolean) value;
                int tabIndex = IyhHomeAty.defaultTabIndex;
                // The login activity is started before finish, while the home activity can still
                // serve as the Intent's context; finish then closes home.
                homeAty.startActivity(new Intent(homeAty, IyhLoginAty.class));
                homeAty.finish();
            }
        }
    }

}
