package callback;

import com.miritix.biz.business.call.calling.recommend.mvp.RecommendView;
import com.ov.network.biz.entity.CommonBean;

import app.payresult.DetailHelper;
import app.ui.recommend.RecommendAnchorAdapter;

/**
 * A tap on a recommended anchor: opens that anchor's profile, with the source code the other
 * recommended-anchor list uses, and closes the recommendation page.
 */
public final class AnchorClickListener implements RecommendAnchorAdapter.OnAnchorClickListener {
    public final RecommendView view;

    public AnchorClickListener(RecommendView view) {
        this.view = view;
    }

    @Override
    public void onAnchorClick(CommonBean.IyhRecommend anchor) {
        DetailHelper.openDetail(606, anchor.getBroadcasterId());
        view.activity.finish();
    }
}
