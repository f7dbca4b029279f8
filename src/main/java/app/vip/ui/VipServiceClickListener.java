/*
 * On click, opens a conversation titled "VIP Service" with the service account id from the current
 * strategy.
 */
package app.vip.ui;

public final class VipServiceClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View v) {
        app.cache.GiftSendRequester.startConversation(app.config.StrategyManager.Holder.instance.getStrategy().getUserServiceAccountId(), "VIP Service");
    }

    // Explicit default constructor
    public VipServiceClickListener() {
    }
}
