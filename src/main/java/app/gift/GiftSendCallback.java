/*
 * Consumes the outcome of a gift send as a result code and a coin count. A nonzero code only tells
 * the callback false. Code 0 tells the callback true, logs a client gift event that carries the
 * code and the extra data, and then passes the received gift and count to the listener.
 */
package app.gift;

import android.webkit.ValueCallback;

import receive.GiftReceiveCallback;
import app.url.PairConsumer;
import app.net.EventType;
import app.net.KeepAliveStrategy;

import com.ov.base.log.GiftEvent;
import com.ov.network.biz.entity.CommonBean;

public final class GiftSendCallback implements PairConsumer<Integer, Integer> {
    public final ValueCallback callback;
    public final String source, target, extra;
    public final GiftReceiveCallback listener;
    public final CommonBean.IyhGiftReceive receive;
    public final int count;

    public GiftSendCallback(ValueCallback callback, String source, String target, String extra, GiftReceiveCallback listener, CommonBean.IyhGiftReceive receive, int count) {
        this.callback = callback;
        this.source = source;
        this.target = target;
        this.extra = extra;
        this.listener = listener;
        this.receive = receive;
        this.count = count;
    }

    @Override
    public void accept(Integer code, Integer coins) {
        // The Integer code is unboxed for this comparison, so a null code throws.
        if (code != 0) {
            if (callback != null)
                callback.onReceiveValue(false);
        } else {
            if (callback != null)
                callback.onReceiveValue(true);
            // On this branch the code is 0, so extData2 is logged as "0".
            String text = String.valueOf(code);
            GiftEvent event = new GiftEvent("gift", source, target);
            event.setExtData1("resp");
            event.setExtData2(text);
            event.setExtData3(extra);
            KeepAliveStrategy.log(EventType.ClientEvent, event);
            // onReport runs after the callback and the log event. With GiftReceiveListener as the
            // listener, it issues a further send request.
            if (listener != null)
                listener.onReport(receive, count);
        }
    }
}
