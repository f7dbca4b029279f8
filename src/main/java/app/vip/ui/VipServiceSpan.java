/*
 * Clickable text span that opens the "VIP Service" conversation with the strategy's service
 * account. It draws its text underlined in a fixed color.
 */
package app.vip.ui;

public final class VipServiceSpan extends android.text.style.ClickableSpan {
    @Override
    public void onClick(android.view.View view) {
        com.ov.base.strategy.Strategy strategy = app.config.StrategyManager.Holder.instance.getStrategy();
        app.cache.GiftSendRequester.startConversation(strategy.getUserServiceAccountId(), "VIP Service");
    }

    @Override
    public void updateDrawState(android.text.TextPaint textPaint) {
        // The base call applies the link defaults first, so the color and underline set after it
        // take effect.
        super.updateDrawState(textPaint);
        textPaint.setColor(android.graphics.Color.parseColor("#FF6884"));
        textPaint.setUnderlineText(true);
    }
}
