/*
 * Carries a CoupleRankFragment as a CoupleRankAdapter item listener, so row clicks can reach that
 * fragment's startDetailActByRank.
 */
package app.rank;

public final class RankCallbackAdapter implements CoupleRankAdapter.ItemClickListener {
    public final CoupleRankFragment presenter;

    public RankCallbackAdapter(CoupleRankFragment fragment) {
        this.presenter = fragment;
    }
}
