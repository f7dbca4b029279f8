package app.animation;

/**
 * State of an animated view: whether its animation is running, and who is told when the animation
 * starts and ends.
 */
public final class DefaultSettings {

    public interface AnimationCallback {
        void onStart();

        void onEnd();
    }

    public interface EndCallback {
        void onEnd();
    }

    public boolean animating;
    public EndCallback endCallback;
}
