/*
 * Drives the in-app review: once the request for review info completes successfully, it launches
 * the review flow on the given activity, and when that flow completes it finishes the activity. If
 * the info request fails, nothing happens and the activity stays open.
 */
package app.review;

import android.util.Log;

import androidx.annotation.NonNull;

import com.miritix.biz.business.call.review.ReviewInAppAty;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * 应用内评价：获取 ReviewInfo 后启动评价流程，流程结束后关闭页面
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewInAppAty activity;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(ReviewInAppAty activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            // This inner listener never checks whether the flow task succeeded, so the activity is
            // closed whether or not the review was actually shown.
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // An exception from finish is logged with its stack trace instead of
                    // propagating out of the callback.
                    try {
                        activity.finish();
                    } catch (Exception ex) {
                        LogUtils.e(Log.getStackTraceString(ex));
                    }
                }
            });
        }
    }

}
