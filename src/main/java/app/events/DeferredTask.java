/*
 * Runnable whose kind selects the action; for kind 0 it calls uploadRiskInfo(false) on the home
 * activity reached through the HomeAction's home field.
 */
package app.events;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.home.IyhHomeAty.HomeAction;

/**
 * Kind 0 uploads risk info for a HomeAction target; any other kind does nothing.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                // With kind 0 the target must be a HomeAction, or this cast throws
                // ClassCastException.
                HomeAction action = (HomeAction) this.target;
                int tabIndex = IyhHomeAty.defaultTabIndex;
                action.home.uploadRiskInfo(false);
            }
        }
    }
}
