/*
 * Sets the owning settings' animating flag while an animation runs, clears it at the end, and then
 * runs the end callback the settings hold at that moment.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ExpandAnimatorListener extends AnimatorListenerAdapter 
{
    public final DefaultSettings owner;

    public ExpandAnimatorListener(DefaultSettings settings) 
    {
        this.owner = settings;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        DefaultSettings settings = owner;
        settings.animating = false;
        // The callback is read when the animation ends, not when the listener is built, so one set
        // or replaced during the animation is the one that runs; null means none.
        DefaultSettings.EndCallback callback = settings.endCallback;
        if (callback != null)
        {
            callback.onEnd();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {owner.animating = true;}
}
