package callback;

import android.view.View;

import com.miritix.biz.widget.packb.CountdownTask;
import com.miritix.biz.widget.packb.IyhEstimateTimeUpView;

import java.util.Timer;

import app.loader.ResourceManager;
import io.reactivex.functions.Consumer;

/**
 * The call's "coins running out" notice (tag 2, the only use): each estimate of the seconds left
 * shows the notice and restarts its one-second countdown.
 */
public final class StateCallback implements Consumer<Object> {
    public final IyhEstimateTimeUpView view;
    public final int tag;

    public StateCallback(IyhEstimateTimeUpView view, int tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void accept(Object value) {
        long seconds = ((Number) value).longValue();
        if (view.timer != null) {
            view.timer.cancel();
        }
        view.timeLeft = seconds;
        view.timeLeftText.setText(String.format(ResourceManager.INSTANCE.getString("left_time_tip"), String.valueOf(seconds)));
        view.setVisibility(View.VISIBLE);
        view.timer = new Timer();
        view.timer.schedule(new CountdownTask(view), 1000L, 1000L);
    }
}
