package app.ui.report;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener whose press runs onCheck(); its result decides whether the gesture is consumed.
 */
public abstract class BaseWidget implements View.OnTouchListener {

    public abstract boolean onCheck();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN && onCheck();
    }
}
