/*
 * On click, opens the detail screen for the fragment's third-place couple, using the user id from
 * topThree's broadcaster model; topThree must be set before any click.
 */
package app.rank;

import android.view.View;

public final class ThirdRankClickListener implements View.OnClickListener {
    public final CoupleRankFragment presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CoupleRankFragment presenter = this.presenter;
        presenter.startDetailActByRank(presenter.topThree.getBroadcastetModel().getUserId());
    }

    public ThirdRankClickListener(CoupleRankFragment fragment) {
        this.presenter = fragment;
    }
}
