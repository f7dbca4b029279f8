package app.core;

import app.attribution.AppConfig;
import app.home.init.HomeInitializer;

/**
 * Gives the app information (package, version, user, strings) to the parts that report the
 * device, and holds the home's start-up listener.
 */
public final class SdkManager {
    public HomeInitializer homeListener;

    public static SdkManager getInstance() {
        return Holder.instance;
    }

    public final AppConfig.AppInfo getProvider() {
        return AppConfig.Holder.instance.info;
    }

    public static final class Holder {
        public static final SdkManager instance = new SdkManager();
    }
}
