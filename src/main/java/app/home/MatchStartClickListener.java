package app.home;

import android.view.View;

import com.miritix.biz.business.home.match.MatchFragment;

/**
 * Kind 1: the match tab's start button; it launches a match in the mode that is selected.
 */
public final class MatchStartClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MatchStartClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        MatchFragment fragment = (MatchFragment) target;
        // Passing the selected mode makes switchMatchMode go on to the launch.
        fragment.switchMatchMode(fragment.matchMode == 1);
    }
}
