/*
 * Singleton whose settings field always holds the shared DefaultSettings instance.
 */
package app.tracking;

import hooks.Intercepts;
import hooks.SettingsStore;

public final class ConfigHolder implements Intercepts {
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public final SettingsStore settings;

    public ConfigHolder() {
        this.settings = DefaultSettings.INSTANCE;
    }

}
