/*
 * Handles a click on one couple-rank row. It fetches the adapter's item listener and, when one is
 * set, opens the detail screen through that listener's fragment, using the user id from this row's
 * broadcaster model.
 */
package app.rank;

import com.ov.network.biz.entity.CommonBean;

import android.view.View;

import com.ov.network.biz.entity.CommonBean.RankData;

public final class RankDataClickListener implements View.OnClickListener {
    public final CoupleRankAdapter.CoupleViewHolder outer;
    public final CommonBean.RankData rankData;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CoupleRankAdapter.ItemClickListener itemClickListener = this.outer.adapter.getListener();
        // Without a listener, the click is ignored.
        if (itemClickListener != null) {
            // The listener is cast to RankCallbackAdapter, so any other ItemClickListener type
            // throws ClassCastException.
            CommonBean.RankData rankData = this.rankData;
            ((RankCallbackAdapter) itemClickListener).presenter.startDetailActByRank(rankData.getBroadcastetModel().getUserId());
        }
    }

    public RankDataClickListener(CoupleRankAdapter.CoupleViewHolder coupleViewHolder, CommonBean.RankData rankData) {
        this.outer = coupleViewHolder;
        this.rankData = rankData;
    }
}
