/*
 * Holds the latest configuration data in one shared instance and reads string items from it as
 * float, int or string, falling back to a default when no data is loaded, the item is missing or
 * not a string, or it fails to parse.
 */
package remoteconfig;

import com.ov.base.config.RiskControlInfoConfig;

import java.util.concurrent.ConcurrentHashMap;

public final class RemoteConfig {

    public ConfigData data;

    public static final class RemoteConfigHolder {
        public static final RemoteConfig instance = new RemoteConfig();
    }

    public static final class ConfigData {
        public String version;
        public ConcurrentHashMap items;
        public RiskControlInfoConfig riskConfig;
    }

    public interface ConfigListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * The fallback is fixed at 0.5: "0.8" gives 0.8f, while "abc" or a JsonObject item gives 0.5.
     */
    public final float getFloat(String key) {
        float value = 0.5f;
        if (this.data != null) {
            try {
                Object obj = this.data.items.get(key);
                if (obj instanceof String) {
                    value = Float.parseFloat((String) obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * The default comes first: getInt(3, key) with "12" gives 12, while "1.5" throws in parsing
     * and 3 is returned.
     */
    public final int getInt(int value, String key) {
        int ret = value;
        if (this.data != null) {
            try {
                Object obj = this.data.items.get(key);
                if (obj instanceof String) {
                    ret = Integer.valueOf((String) obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public final String getString(String key, String defaultValue) {
        String str = defaultValue;
        if (this.data != null) {
            Object obj = this.data.items.get(key);
            if (obj instanceof String) {
                str = (String) obj;
            }
        }
        return str;
    }
}
