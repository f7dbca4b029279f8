/*
 * Runnable that calls uploadRiskInfo(true) on the given home activity; DeferredTask makes the same
 * call with false.
 */
package app.events;

import com.miritix.biz.business.home.IyhHomeAty;

public final class HomeRefreshTask implements Runnable {
    public final IyhHomeAty activity;

    public HomeRefreshTask(IyhHomeAty aty) {
        activity = aty;
    }

    @Override
    public void run() {
        activity.uploadRiskInfo(true);
    }
}
