/*
 * On click, opens the detail screen for the fragment's second-place entry by its user id; the
 * fragment's topTwo must be set before any click.
 */
package app.rank;

import android.view.View;

public final class SecondUserClickListener implements View.OnClickListener {
    public final TopRankFragment presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopRankFragment presenter = this.presenter;
        presenter.startDetailActByRank(presenter.topTwo.getUserId());
    }

    public SecondUserClickListener(TopRankFragment fragment) {
        this.presenter = fragment;
    }
}
