/*
 * Item click listener for BaseQuickAdapter lists that forwards a click to onThrottledClick only
 * when more than intervalMillis, 300 by default, have passed since the last forwarded click.
 */
package app.ui.report;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ThrottledClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public long lastClickTime = 0;
    public long intervalMillis = 300;

    public abstract void onThrottledClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i);

    @Override
    public final void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks at 1000 and 1250 ms forward only the first; Math.abs also lets a click through if
        // the wall clock jumps back by more than the interval.
        if (Math.abs(currentTimeMillis - this.lastClickTime) > intervalMillis) {
            this.lastClickTime = currentTimeMillis;
            onThrottledClick(adapter, view, i);
        }
    }
}
