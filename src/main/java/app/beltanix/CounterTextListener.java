/*
 * Mirrors a chat count into the match screen's balance view as plain decimal text, so a count of
 * 12 shows as 12.
 */
package app.beltanix;

import com.miritix.biz.business.home.match.MatchFragment;

import app.chat.ChatListenerHub;

public final class CounterTextListener implements ChatListenerHub.ChatListener {
    public final MatchFragment fragment;

    public CounterTextListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountChanged(int count) {
        fragment.binding.balanceView.setText(count + "");
    }
}
