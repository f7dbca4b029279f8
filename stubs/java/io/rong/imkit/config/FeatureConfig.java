/*
 * Stands in for RongCloud IMKit's io.rong.imkit.config.FeatureConfig (RongCloud IM is not served by any registry here): kit-wide settings: the image engine that loads portraits.
 */
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.KitImageEngine;

public class FeatureConfig {
    private KitImageEngine kitImageEngine = new GlideKitImageEngine();

    public void setKitImageEngine(KitImageEngine engine) {
        if (engine != null) {
            kitImageEngine = engine;
        }
    }

    public KitImageEngine getKitImageEngine() {
        return kitImageEngine;
    }
}
