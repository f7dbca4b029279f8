/*
 * Carries a TopRankFragment as a RankAdapter item listener, so row clicks can reach that
 * fragment's startDetailActByRank.
 */
package app.rank;

public final class PopularCallbackAdapter implements RankAdapter.ItemClickListener {
    public final TopRankFragment presenter;

    public PopularCallbackAdapter(TopRankFragment fragment) {
        this.presenter = fragment;
    }
}
