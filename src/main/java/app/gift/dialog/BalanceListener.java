package app.gift.dialog;

import app.chat.ChatListenerHub;

/**
 * Listener registered with the chat listener hub; shows the reported number in
 * the gift dialog's coin text.
 */
public final class BalanceListener implements ChatListenerHub.ChatListener {
    public final GiftPresenter presenter;

    public BalanceListener(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * presenter.views must be a GiftDialog2. The balance is shown as a plain decimal, e.g. 120
     * becomes "120".
     */
    @Override
    public final void onCountChanged(int balance) {
        ((GiftDialog2) presenter.views).coinText.setText(String.valueOf(balance));
    }
}
