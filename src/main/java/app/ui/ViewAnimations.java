/*
 * Plays a 300 ms accelerate-decelerate slide that ends at the view's own position, with an
 * optional listener for its end.
 */
package app.ui;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * View动画工具类
 */
public final class ViewAnimations {
    
    /**
     * 滑动进入动画（Y轴滑动到原位置）
     * @param view 目标View
     * @param fromXValue X轴起始值
     * @param toXValue X轴结束值
     * @param fromYValue Y轴起始值
     * @param listener 动画监听器
     */
    public static void slideIn(
        View view,
        float fromXValue,
        float toXValue,
        float fromYValue,
        AnimationListenerAdapter listener
    ) {
        // RELATIVE_TO_SELF makes each value a fraction of the view's size, so a fromYValue of 1
        // starts one full height below. Y ends at 0, so the view stays in place without
        // fill-after.
        Animation anim = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, fromXValue,
            Animation.RELATIVE_TO_SELF, toXValue,
            Animation.RELATIVE_TO_SELF, fromYValue,
            Animation.RELATIVE_TO_SELF,0f
        );
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setRepeatCount(0); // 不重复
        
        if (listener != null) {
            // With a null listener the animation runs without callbacks.
            anim.setAnimationListener(listener);
        }
        
        view.startAnimation(anim);
    }
}
