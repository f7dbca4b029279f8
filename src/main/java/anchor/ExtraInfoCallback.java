/*
 * Applies broadcaster extra info. Type 0 fills the impression-label and gift sections of the
 * detail view. Any other type treats the value as a UserInfo and hands it to MatchTaskRunnable
 * kind 2 on the UI thread.
 */
package anchor;

import android.webkit.ValueCallback;

import app.url.BaseView2;
import app.match.callbacks.MatchTaskRunnable;
import com.miritix.biz.business.home.message.rong.mvp.RConversationPresenter;
import com.blankj.utilcode.util.ThreadUtils;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.CommonBean2;

import app.config.StrategyManager;
import gift.list.GiftAdapter;
import label.LabelAdapter;

import java.util.List;

public final class ExtraInfoCallback implements ValueCallback {
    public final int type;

    public final BaseView2 target;

    public ExtraInfoCallback(BaseView2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object extraInfo) {
        switch (type) {
            case 0: {
                AnchorDetailPresenter aPresenter = (AnchorDetailPresenter) target;
                CommonBean2.IyhBroadcasterExtraInfo extraInfo2 = (CommonBean2.IyhBroadcasterExtraInfo) extraInfo;
                // A null result leaves every view untouched.
                if (extraInfo2 == null) {
                    return;
                }
                // Stops before touching views when the activity is gone or finishing.
                if (aPresenter.activity == null || aPresenter.activity.atyIsFinished()) {
                    return;
                }
                List<String> labelsList = extraInfo2.getLabelsList();
                DetailViewHolder labelView = (DetailViewHolder) aPresenter.view;
                // Labels appear only when the list is non-empty and the current strategy is not
                // the review package.
                if (labelsList != null && !labelsList.isEmpty()
                        && !StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
                    // 0 is View.VISIBLE; the title and the list are shown together.
                    labelView.impressionTitle.setVisibility(0);
                    labelView.impressionList.setVisibility(0);
                    NonScrollFlexLayoutManager labelLayoutManager = new NonScrollFlexLayoutManager(labelView.activity);
                    labelView.impressionList.setLayoutManager(labelLayoutManager);
                    LabelAdapter labelAdapter = new LabelAdapter(labelView.activity, labelsList);
                    labelView.impressionList.setAdapter(labelAdapter);
                }
                List<String> giftList = extraInfo2.getGiftList();
                DetailViewHolder giftView = (DetailViewHolder) aPresenter.view;
                // Gifts depend only on the list being non-empty, regardless of the review-package
                // flag.
                if (giftList != null && !giftList.isEmpty()) {
                    giftView.giftTitle.setVisibility(0);
                    giftView.giftList.setVisibility(0);
                    NonScrollGridLayoutManager giftLayoutManager = new NonScrollGridLayoutManager(giftView.activity);
                    giftView.giftList.setLayoutManager(giftLayoutManager);
                    GiftAdapter giftAdapter = new GiftAdapter(giftView.activity, giftList);
                    giftView.giftList.setAdapter(giftAdapter);
                }
                return;
            }

            default: {
                RConversationPresenter rPresenter = (RConversationPresenter) target;
                CommonBean.UserInfo userInfo = (CommonBean.UserInfo) extraInfo;
                // ThreadUtils.runOnUiThread runs the task at once when already on the main thread
                // and posts it otherwise.
                ThreadUtils.runOnUiThread(new MatchTaskRunnable(userInfo, 2));
                return;
            }
        }
    }
}
