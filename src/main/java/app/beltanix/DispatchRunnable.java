/*
 * Carries a kind plus a target and argument to run later. Kind 0 treats them as a match fragment
 * and an event name, and after the endCall_goddessMatch event it reopens the match activity in the
 * fragment's current mode.
 */
package app.beltanix;


import com.miritix.biz.business.home.match.MatchActivity;
import com.miritix.biz.business.home.match.MatchFragment;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    @Override
    public final void run() {
        // Any kind other than 0 does nothing.
        switch (kind) {
            case 0: {
                MatchFragment frag = (MatchFragment) target;
                String event = (String) argument;
                int test = MatchFragment.UNSET;
                // Comparing from the literal lets a null event simply do nothing.
                if ("endCall_goddessMatch".equals(event)) {
                    MatchActivity.Launcher.start(frag.requireActivity(), frag.matchMode);
                }
                break;
            }
        }
    }

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
