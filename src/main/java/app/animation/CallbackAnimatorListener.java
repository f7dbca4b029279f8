/*
 * Keeps the owning settings' animating flag in step with one animator and passes its start and end
 * on to an optional callback. The flag is changed before the callback runs, so a callback that
 * reads it sees the new state.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CallbackAnimatorListener extends AnimatorListenerAdapter 
{
    public final DefaultSettings owner;
    public final DefaultSettings.AnimationCallback callback;

    public CallbackAnimatorListener(DefaultSettings settings, DefaultSettings.AnimationCallback animationCallback)
    {
        this.owner = settings;
        this.callback = animationCallback;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        // A cancelled animator also reaches onAnimationEnd, so the flag is cleared either way.
        owner.animating = false;
        DefaultSettings.AnimationCallback cb = callback;
        if (cb != null){
            cb.onEnd();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        owner.animating = true;
        DefaultSettings.AnimationCallback cb = callback;
        if (cb != null) {
            cb.onStart();
        }
    }
}
