package app.tracking;

import hooks.SettingsStore;

/** The one settings store of the app, shared by every ConfigHolder. */
public final class DefaultSettings implements SettingsStore {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
}
