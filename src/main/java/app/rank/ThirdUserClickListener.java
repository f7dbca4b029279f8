/*
 * On click, opens the detail screen for the fragment's third-place entry by its user id; the
 * fragment's topThree must be set before any click.
 */
package app.rank;

import android.view.View;

public final class ThirdUserClickListener implements View.OnClickListener {
    public final TopRankFragment presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopRankFragment presenter = this.presenter;
        presenter.startDetailActByRank(presenter.topThree.getUserId());
    }

    public ThirdUserClickListener(TopRankFragment fragment) {
        this.presenter = fragment;
    }
}
