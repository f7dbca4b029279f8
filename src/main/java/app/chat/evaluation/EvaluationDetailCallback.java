/*
 * Handles the call-result reply that fills the evaluation screen. It stores the result on the
 * page, copies the recommendations into tags, shows the call duration, and then requests avatar
 * URLs, whose reply goes to AvatarMergeCallback. A missing or failed reply closes the activity
 * instead, and transport errors are ignored.
 */
package app.chat.evaluation;

import com.ov.network.biz.entity.CommonBean2;

import com.ov.network.biz.entity.CommonBean;

import android.text.TextUtils;

import api.AppRequests;

import app.common.ResponseHandler;
import app.loader.ResourceManager;

import com.ov.network.biz.entity.CommonBean.IyhCallResult;
import com.ov.network.biz.entity.CommonBean.IyhRecommend;
import com.ov.network.biz.entity.CommonBean2.IyhUserOssAvatarRequest;
import com.ov.network.biz.entity.RespBody;

import java.util.ArrayList;
import java.util.List;

public final class EvaluationDetailCallback extends ResponseHandler {
    public final EvaluationPresenter2 page;

    public EvaluationDetailCallback(EvaluationPresenter2 presenter2){
        page = presenter2;
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSuccess(Object o) {
        RespBody content = (RespBody) o;
        // A code other than 0, or no body or data, leaves the screen with nothing to show.
        if(content == null || content.getCode() != 0 || content.getData() == null){
            page.activity.finish();
            return;
        }
        page.callResult = (CommonBean.IyhCallResult) content.getData();
        // Cleared before the refill so a repeated reply doesn't stack duplicate tags.
        page.tags.clear();
        page.tags.addAll((List) page.callResult.getRecommendList());
        // A zero duration leaves the duration view untouched.
        if (page.callResult.getDuration() != 0) {
            // Formats the duration in seconds as "Xd Xh Xm Xs ", skipping zero parts
            long h, m, s;
            EvaluationView view3 = page.view;
            // Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, shown as "1d 1h
            // 1m 1s ". 3600 gives "1h ", and the trailing space is kept.
            long d = page.callResult.getDuration();
            long d2 = d / 86400;
            long h2 = (d % 86400) / 3600;
            long i2 = ((d % 86400) % 3600) / 60;
            long j2 = ((d % 86400) % 3600) % 60;
            String str = "";
            if (d2 != 0) {
                str = "" + d2 + "d ";
                h = h2;
                m = i2;
                s = j2;
            } else {
                h = h2;
                m = i2;
                s = j2;
            }
            if (h != 0) {
                str = str + h + "h ";
            }
            if (m != 0) {
                str = str + m + "m ";
            }
            if (s != 0) {
                str = str + s + "s ";
            }
            String durStr = str;

            String durationInfo = ResourceManager.INSTANCE.getString("evaluation_duration");
            String durant = durationInfo + " " + durStr;
            ((EvaluationViewImpl) view3).durationView.setText(durant);
        }
        ArrayList<CommonBean2.IyhUserOssAvatarRequest> requests = new ArrayList<>();
        List<CommonBean.IyhRecommend> recommends = page.callResult.getRecommendList();
        for (CommonBean.IyhRecommend recommend : recommends) {
            // Recommends without an avatar map path send no request and keep their avatar. The
            // upload still goes out when the request list ends up empty.
            if (TextUtils.isEmpty(recommend.getAvatarMapPath())) continue;
            requests.add(new CommonBean2.IyhUserOssAvatarRequest(recommend.getAvatarMapPath(), recommend.getBroadcasterId()));
        }
        AppRequests.uploadList(requests, new AvatarMergeCallback(page));
    }
}
