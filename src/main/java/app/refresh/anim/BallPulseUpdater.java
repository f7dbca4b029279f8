package app.refresh.anim;

import android.animation.ValueAnimator;

import com.lcodecore.tkrefreshlayout.footer.BallPulseView;

public final class BallPulseUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final BallPulseView view;
    public final int index;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // index must lie within view.scaleFloats. Each animator writes only its own slot, and postInvalidate
        // may be called off the UI thread.
        view.scaleFloats[index] = (Float) valueAnimator.getAnimatedValue();
        view.postInvalidate();

    }

    public BallPulseUpdater(BallPulseView view, int i) {
        this.view = view;
        this.index = i;
    }

}
