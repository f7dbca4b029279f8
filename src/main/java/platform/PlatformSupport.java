package platform;

/**
 * What the running JVM offers: here, recording a suppressed exception on another.
 */
public final class PlatformSupport {
    public static final PlatformSupport instance = new PlatformSupport();

    public final void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
