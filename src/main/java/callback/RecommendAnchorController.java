package callback;

import com.miritix.biz.business.call.calling.recommend.mvp.RecommendAnchorActivity;
import com.ov.network.biz.entity.CommonBean;

import java.util.ArrayList;

/**
 * Holds the recommended-anchor page and the anchors that the last outgoing call's recommend
 * request returned, which the page lists when the callee does not answer.
 */
public final class RecommendAnchorController {
    public static ArrayList<CommonBean.IyhRecommend> anchors;

    public RecommendAnchorActivity activity;
}
