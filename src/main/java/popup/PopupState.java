package popup;

/**
 * A message waiting to be shown as a pop-up over the screen in front.
 */
public final class PopupState {
    public static volatile boolean pending;
    public static volatile String message;

    private PopupState() {
    }
}
