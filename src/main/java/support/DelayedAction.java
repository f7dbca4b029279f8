package support;

import android.view.View;

import com.miritix.biz.widget.packb.IyhGiftAskView;

/**
 * Hides the gift-ask view when its display time is over (tag 2, the only use).
 */
public final class DelayedAction implements Runnable {
    public final IyhGiftAskView view;
    public final int tag;

    public DelayedAction(IyhGiftAskView view, int tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void run() {
        view.setViewVisibility(View.GONE);
    }
}
