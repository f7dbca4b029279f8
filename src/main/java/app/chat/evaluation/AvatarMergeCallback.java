/*
 * Fills recommended broadcasters' avatars with remote URLs from an avatar lookup reply, then posts
 * EvaluationUiTask kind 0 to show the list. It reads page.callResult, so EvaluationDetailCallback
 * must have set it before sending the request. An error skips the merge and shows the list with
 * its avatars unchanged.
 */
package app.chat.evaluation;

import com.ov.network.biz.entity.CommonBean2;

import com.ov.network.biz.entity.CommonBean;

import android.text.TextUtils;

import app.common.ResponseHandler;
import app.thread.ThreadPool;

import com.ov.network.biz.entity.CommonBean.IyhRecommend;
import com.ov.network.biz.entity.CommonBean2.IyhUserOssAvatar;
import com.ov.network.biz.entity.RespBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AvatarMergeCallback extends ResponseHandler {
    public final EvaluationPresenter2 page;

    public AvatarMergeCallback(EvaluationPresenter2 presenter2) {
        this.page = presenter2;
    }

    @Override
    public void onError(Throwable throwable) {
        ThreadPool.getInstance().post(new EvaluationUiTask(this, 0));
    }

    @Override
    public void onSuccess(Object o) {
        RespBody body = (RespBody) o;
        if (body != null && body.getCode() == 0 && body.getData() != null) {
            ArrayList data = (ArrayList) body.getData();
            List<CommonBean.IyhRecommend> recommendList = page.callResult.getRecommendList();
            // Only avatars that resolved to a remote URL, keyed by user id
            HashMap map = new HashMap<>();
            // A later entry with the same user id replaces an earlier one in the map.
            for (CommonBean2.IyhUserOssAvatar avatar : (ArrayList<CommonBean2.IyhUserOssAvatar>) data) {
                if (!TextUtils.isEmpty(avatar.getAvatar()) && !TextUtils.isEmpty(avatar.getRemoteUrl())) {
                    map.put(avatar.getUserId(), avatar);
                }
            }
            for (CommonBean.IyhRecommend recommend : recommendList) {
                // Matches broadcaster id against the user-id key. For example, a recommend with
                // broadcaster id 7 and an entry for user 7 gets that entry's remote URL, and a
                // recommend with no match keeps its old avatar.
                CommonBean2.IyhUserOssAvatar avatar = (CommonBean2.IyhUserOssAvatar) map.get(recommend.getBroadcasterId());
                if (avatar == null) {
                    continue;
                }
                recommend.setAvatar(avatar.getRemoteUrl());
            }
            // Posted on success and on error. A failed body never builds the list.
            ThreadPool threadPool = ThreadPool.getInstance();
            threadPool.post(new EvaluationUiTask(this, 0));
        }
    }
}
