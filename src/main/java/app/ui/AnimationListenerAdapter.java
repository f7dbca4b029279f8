/*
 * Implements the animation listener with empty callbacks; start and repeat are final, so
 * subclasses can react only to the end of an animation.
 */
package app.ui;

import android.view.animation.Animation;

/**
 * 动画监听器适配器
 * 提供默认实现，子类覆写 onAnimationEnd
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {
    
    @Override
    public final void onAnimationStart(Animation animation) {
        // 默认不做任何事
    }
    
    /**
     * 动画结束
     */
    public void onAnimationEnd(Animation animation) {
        // 默认不做任何事
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
        // 默认不做任何事
    }
}
