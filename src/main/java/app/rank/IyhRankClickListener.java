/*
 * Handles a click on one row of the rank list. It asks the row's adapter for its item listener
 * and, if one is set, opens the detail screen for this row's user through that listener's
 * fragment.
 */
package app.rank;

import com.ov.network.biz.entity.CommonBean;

import android.view.View;

import com.ov.network.biz.entity.CommonBean.IyhRankData;

public final class IyhRankClickListener implements View.OnClickListener {
    public final RankAdapter.ViewHolder2 outer;
    public final CommonBean.IyhRankData rankData;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RankAdapter.ItemClickListener itemClickListener = this.outer.adapter.getListener();
        // If no listener is registered, the click does nothing.
        if (itemClickListener != null) {
            // The listener is cast to PopularCallbackAdapter, so any other ItemClickListener type
            // throws ClassCastException.
            CommonBean.IyhRankData iyhRankData = this.rankData;
            ((PopularCallbackAdapter) itemClickListener).presenter.startDetailActByRank(iyhRankData.getUserId());
        }
    }

    public IyhRankClickListener(RankAdapter.ViewHolder2 outer, CommonBean.IyhRankData rankData) {
        this.outer = outer;
        this.rankData = rankData;
    }
}
