/*
 * Click handler for the match screen: every click, whatever view it came from, calls
 * switchMatchMode with false on the fragment.
 */
package app.beltanix;

import android.view.View;

import com.miritix.biz.business.home.match.MatchFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final MatchFragment fragment;

    public FragmentClickListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MatchFragment frag = this.fragment;
        int test = MatchFragment.UNSET;
        frag.switchMatchMode(false);
    }
}
