/*
 * On click, opens the detail screen for the fragment's second-place couple, using the user id from
 * topTwo's broadcaster model; topTwo must be set before any click.
 */
package app.rank;

import android.view.View;

public final class SecondRankClickListener implements View.OnClickListener {
    public final CoupleRankFragment presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CoupleRankFragment presenter = this.presenter;
        presenter.startDetailActByRank(presenter.topTwo.getBroadcastetModel().getUserId());
    }

    public SecondRankClickListener(CoupleRankFragment fragment) {
        this.presenter = fragment;
    }
}
