package launcher.init;

/**
 * The launcher screen's flow object, handed to LauncherInitAction with the activity.
 */
public final class LauncherFlow {
}
