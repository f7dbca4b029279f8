package hooks;

/**
 * The settings that the app's tracking reads (DefaultSettings is the one store).
 */
public interface SettingsStore {
}
