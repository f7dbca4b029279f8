/*
 * Records a click event tagged with a task id and source, then opens the URL with those values
 * appended. It picks either an external opener or an in-app web page based on an integer remote
 * setting. It also joins byte arrays and tries to make a reflective member accessible, returning
 * expected failures instead of throwing them. The click filter rejects every request.
 */
package app.tracking;

import android.app.Activity;

import app.net.EventType;
import app.net.KeepAliveStrategy;

import com.ov.base.log.PartyTrack;

import fetch.FetcherResult;

import hooks.ClickFilter;
import hooks.ClickRequest;

import java.lang.reflect.AccessibleObject;
import java.nio.ByteBuffer;

import reflection.ReflectionConfig;

import remoteconfig.RemoteConfig;

import web.intent.TppWebBridge;
import web.intent.UrlOverrideClient;

public final class ClickTracker implements ClickFilter {
    public static final ClickTracker INSTANCE = new ClickTracker();

    // Logs the click, then opens the page either externally or in the web bridge depending on remote config.
    public static void trackAndOpen(Activity activity, String url, String task_id, String source) {
        KeepAliveStrategy.log(EventType.TppGlobalEvent, new PartyTrack("click", task_id, "", "", "", "", source));
        // Parameters are joined with '&' and are not URL-encoded: url "a?x=1", source "s", task_id
        // "t" gives "a?x=1&source=s&uuid=t".
        String open_url = url + "&source=" + source + "&uuid=" + task_id;
        int openType = RemoteConfig.RemoteConfigHolder.instance.getInt(0, "tpp_open_type");
        // Any value other than 1 falls through to the web bridge.
        if (openType == 1) {
            UrlOverrideClient.openExternal(activity, open_url);
        } else {
            TppWebBridge.openTppPage(activity, open_url);
        }
    }

    @Override
    public boolean accepts(ClickRequest clickRequest, FetcherResult fetcherResult) {
        // Rejects every request, whatever its input.
        return false;
    }

    public static byte[] concatBytes(byte[][] chunks) {
        int size = 0;
        for (byte[] chunk : chunks) {
            size += chunk.length;
        }
        // No chunks gives a new empty array, while a single chunk returns that same array rather
        // than a copy.
        if (chunks.length == 0) {
            return new byte[0];
        }
        if (chunks.length == 1) {
            return chunks[0];
        }
        // Sized exactly to the summed lengths, so the array that comes back is completely filled.
        ByteBuffer buffer = ByteBuffer.allocate(size);
        for (byte[] chunk : chunks) {
            buffer.put(chunk);
        }
        return buffer.array();
    }

    // Returns the failure instead of throwing it; null means the object was made accessible.
    public static RuntimeException makeAccessible(AccessibleObject target, boolean mustSucceed) {
        // Gives up before trying only when success is required and configuration forbids it.
        if (mustSucceed && !ReflectionConfig.setAccessibleAllowed) {
            return new UnsupportedOperationException("Reflective setAccessible(true) disabled");
        }
        try {
            target.setAccessible(true);
            return null;
        } catch (SecurityException doNotThrow) {
            return doNotThrow;
        } catch (RuntimeException doNotThrow) {
            // Matched by class name, so the code needs no compile-time reference to that type; any
            // other runtime exception is rethrown.
            if ("java.lang.reflect.InaccessibleObjectException".equals(doNotThrow.getClass().getName())) {
                return doNotThrow;
            }
            throw doNotThrow;
        }
    }
}
