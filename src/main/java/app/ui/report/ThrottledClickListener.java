package app.ui.report;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ThrottledClickListener implements t7.a_2 {

    public long lastClickTime = 0;
    public long intervalMillis = 300;

    public abstract void onThrottledClick(@NonNull r7.a_2<?, ?> adapter, @NonNull View view, int i);

    @Override
    public final void a(@NonNull r7.a_2<?, ?> adapter, @NonNull View view, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks within 300 ms of the last accepted one are dropped. Because of abs(), a backwards
        // clock jump larger than the interval still lets a click through.
        if (Math.abs(currentTimeMillis - this.lastClickTime) > intervalMillis) {
            this.lastClickTime = currentTimeMillis;
            onThrottledClick(adapter, view, i);
        }
    }
}
