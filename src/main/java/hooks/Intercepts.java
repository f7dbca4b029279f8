package hooks;

/**
 * Marks a holder of the settings that the app's tracking reads.
 */
public interface Intercepts {
}
