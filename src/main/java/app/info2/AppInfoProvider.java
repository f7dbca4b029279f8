/*
 * Builds a fresh map of common request parameters on each call. The map holds the UI language
 * string from app resources, the current App.VmPolicy.enabled value as text, and fixed version and
 * package values.
 */
package app.info2;

import com.miritix.base.App;
import com.ixrorex.chat.R;

import api.CommonParamsProvider;

import java.util.concurrent.ConcurrentHashMap;

public final class AppInfoProvider implements CommonParamsProvider {
    /**
     * Refers to the single SingletonHolder instance; getCommonParams only calls getClass on it.
     */
    public final SingletonHolder holder = SingletonHolder.InstanceHolder.INSTANCE;

    public final ConcurrentHashMap<String, String> getCommonParams() {
        holder.getClass();
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("lang", App.instance.getString(R.string.language));
        // Read at call time, so each map carries the value as it was when the map was built.
        params.put("is_in_bg", String.valueOf(App.VmPolicy.enabled));
        params.put("ver", "1.2.7");
        params.put("pkg", "org.example.app");
        return params;
    }
}
