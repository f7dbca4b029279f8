/*
 * On click, opens the detail screen for the fragment's first-place entry by its user id; the
 * fragment's topOne must be set before any click.
 */
package app.rank;

import android.view.View;

public final class FirstUserClickListener implements View.OnClickListener {
    public final TopRankFragment presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopRankFragment presenter = this.presenter;
        presenter.startDetailActByRank(presenter.topOne.getUserId());
    }

    public FirstUserClickListener(TopRankFragment fragment) {
        this.presenter = fragment;
    }
}
