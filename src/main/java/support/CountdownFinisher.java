package support;

import android.view.View;

import com.miritix.biz.widget.packb.CountdownTask;

/**
 * Ends the "coins running out" countdown (tag 4, the only use): the notice goes away.
 */
public final class CountdownFinisher implements Runnable {
    public final CountdownTask task;
    public final int tag;

    public CountdownFinisher(CountdownTask task, int tag) {
        this.task = task;
        this.tag = tag;
    }

    @Override
    public void run() {
        task.view.setVisibility(View.GONE);
    }
}
