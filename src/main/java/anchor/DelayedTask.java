package anchor;

import android.app.Activity;

import com.miritix.biz.business.home.IyhHomeAty;
import com.miritix.biz.business.log.IYeahLogPVLifeCycleImpl;
import com.appsflyer.internal.AFc1wSDK;
import com.blankj.utilcode.util.c0_2;
import com.blankj.utilcode.util.d0_2;
import com.draggable.library.extension.ImagesViewerActivity;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.ov.network.biz.entity.CommonBean;

import app.pagelog.PageLogConfig;

import java.util.Iterator;

/**
 * Type picks the job: 0 attaches page logging to the image viewer, 1 uploads risk info from home,
 * 2 and other values hand the target to AFc1wSDK.b or AppEventQueue.e.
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
                AnchorDetailPresenter presenter = (AnchorDetailPresenter) target;

                try {
                    Activity activity = null;
                    // Takes the first activity for which d0_2.c returns true.
                    Iterator<Activity> it = c0_2.g.c().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            final Activity next = it.next();
                            if (d0_2.c(next)) {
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
                    // Any other activity is skipped, so logging attaches only to
                    // ImagesViewerActivity.
                    if (!(activity instanceof ImagesViewerActivity)) {
                        return;
                    }
                    ((ImagesViewerActivity) activity).getLifecycle().a(presenter.pageLifecycle);
                    IYeahLogPVLifeCycleImpl pageLifecycle = presenter.pageLifecycle;
                    // Backdates by 600 ms, the delay this task is posted with in onPhotoClicked:
                    // posted at t, runs at t+600, so start lands near t.
                    Long startTime = System.currentTimeMillis() - 600L;
                    // Start time is set only for page names that have an entry in pageEvents.
                    if (PageLogConfig.pageEvents.get(pageLifecycle.pageName) != null) {
                        pageLifecycle.startTime = startTime != null ? startTime.longValue() : System.currentTimeMillis();
                    }
                    // A failure while tagging the broadcaster is caught here, so the lifecycle
                    // already attached stays in place.
                    try {
                        String uid = null;
                        // Uid stays null while user info has not loaded.
                        final CommonBean.UserInfo userInfo = presenter.userInfo;
                        if (userInfo != null) {
                            uid = userInfo.getUserId();
                        }
                        PageLogConfig.setBroadcasterForPage(
                                "ImagesViewerActivity_TAG", uid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // Failures are only printed, so the task never throws onto the posting thread.
                    e.printStackTrace();
                }
                return;
            }


            case 1: {
                IyhHomeAty.HomeAction homeAction = (IyhHomeAty.HomeAction) target;
                IyhHomeAty iyhHomeAty = homeAction.home;
                int i = IyhHomeAty.defaultTabIndex;
                iyhHomeAty.uploadRiskInfo(false);
                return;
            }


            case 2: {
                AFc1wSDK aFc1wSDK = (AFc1wSDK) target;
                AFc1wSDK.b(aFc1wSDK);
                return;
            }

            default: {
                FlushReason flushReason = (FlushReason) target;
                AppEventQueue.e(flushReason);
                return;
            }
        }
    }
}
