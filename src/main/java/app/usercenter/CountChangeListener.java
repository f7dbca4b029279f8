/*
 * Writes a count reported by the chat listener hub as decimal text into the header's coinsText,
 * casting the presenter's view to UserCenterHeader.
 */
package app.usercenter;

import app.chat.ChatListenerHub;

public final class CountChangeListener implements ChatListenerHub.ChatListener {

    public final UserCenterPresenterImpl presenter;

    public CountChangeListener(UserCenterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCountChanged(int coinCount) {
        UserCenterView centerView = this.presenter.view;
        String text = String.valueOf(coinCount);
        ((UserCenterHeader) centerView).coinsText.setText(text);
    }
}
