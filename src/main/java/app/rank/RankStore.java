/*
 * Process-wide holder for the latest anchor and user rank results. AnchorRankHandler and
 * UserRankHandler write into it before notifying their callbacks.
 */
package app.rank;

import com.ov.network.biz.entity.CommonBean;

import com.ov.network.biz.entity.CommonBean.IyhAnchorRank;
import com.ov.network.biz.entity.CommonBean.IyhUserRank;

public final class RankStore {
    public CommonBean.IyhAnchorRank anchorRank;
    public CommonBean.IyhUserRank userRank;

    public static final class InstanceHolder {
        /**
         * The single shared instance, created when InstanceHolder is first used.
         */
        public static RankStore instance = new RankStore();
    }
}
