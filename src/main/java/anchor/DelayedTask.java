/*
 * Deferred work posted to the main handler. Each case casts target to its own class, so the caller
 * must pair type with the matching target.
 */
package anchor;

import android.app.Activity;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.log.IYeahLogPVLifeCycleImpl;
import com.blankj.utilcode.util.ActivityUtils;
import com.draggable.library.extension.ImagesViewerActivity;
import com.ov.network.biz.entity.CommonBean;

import app.pagelog.PageLogConfig;

import java.util.Iterator;

/**
 * Type picks the job: 0 attaches page logging to the image viewer, 1 uploads risk info from home;
 * other values do nothing.
 */
public final class DelayedTask implements Runnable {
    public final int type;
    public final Object target;

    public DelayedTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // This cast sits outside the try block, so a target of the wrong class throws
                // instead of being swallowed.
                AnchorDetailPresenter presenter = (AnchorDetailPresenter) target;

                try {
                    Activity activity = null;
                    // Takes the first activity for which ActivityUtils.isActivityAlive returns true.
                    Iterator<Activity> it = ActivityUtils.getActivityList().iterator();
                    // Picks the first alive activity in ActivityUtils list order; when none is
                    // alive, activity stays null and the task returns.
                    while (true) {
                        if (it.hasNext()) {
                            final Activity next = it.next();
                            if (ActivityUtils.isActivityAlive(next)) {
                                activity = next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    } else {
                        return;
                    }
                    // Logging is attached only when that activity is the image viewer; any other
                    // screen makes this a no-op.
                    if (!(activity instanceof ImagesViewerActivity)) {
                        return;
                    }
                    ((ImagesViewerActivity) activity).getLifecycle().addObserver(presenter.pageLifecycle);
                    IYeahLogPVLifeCycleImpl pageLifecycle = presenter.pageLifecycle;
                    // Moves the start back by the posting delay. For example, a task posted at t
                    // runs at t+600, and the start is recorded as t. It is applied only when
                    // PageLogConfig.pageEvents has an entry for the page key.
                    Long startTime = System.currentTimeMillis() - 600L;
                    if (PageLogConfig.pageEvents.get(pageLifecycle.getPageKey()) != null) {
                        pageLifecycle.setStartTime(startTime != null ? startTime.longValue() : System.currentTimeMillis());
                    }
                    try {
                        String uid = null;
                        final CommonBean.UserInfo userInfo = presenter.userInfo;
                        if (userInfo != null) {
                            uid = userInfo.getUserId();
                        }
                        // uid is null when the profile has not loaded; a failure here is caught
                        // separately so the observer and start time already set remain in place.
                        PageLogConfig.setBroadcasterForPage(
                                "ImagesViewerActivity_TAG", uid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // Any failure is printed and swallowed so a logging problem never crashes the
                    // main thread.
                    e.printStackTrace();
                }
                return;
            }


            case 1: {
                IyhHomeAty.HomeAction homeAction = (IyhHomeAty.HomeAction) target;
                IyhHomeAty iyhHomeAty = homeAction.home;
                int i = IyhHomeAty.defaultTabIndex;
                // Case 1 only triggers a risk-info upload from the home screen with false.
                iyhHomeAty.uploadRiskInfo(false);
                return;
            }


        }
    }
}
