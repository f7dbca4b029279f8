/*
 * On click, opens the detail screen for the fragment's first-place couple, using the user id from
 * topOne's broadcaster model; topOne must be set before any click.
 */
package app.rank;

import android.view.View;

public final class FirstRankClickListener implements View.OnClickListener {
    public final CoupleRankFragment presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CoupleRankFragment presenter = this.presenter;
        presenter.startDetailActByRank(presenter.topOne.getBroadcastetModel().getUserId());
    }

    public FirstRankClickListener(CoupleRankFragment fragment) {
        this.presenter = fragment;
    }
}
