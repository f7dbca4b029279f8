/*
 * Supplies one static header map to the video cache and logs its size on each call. The same map
 * is returned every time, so entries put into headers are seen by every later caller.
 */
package app.belrivex;

import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.util.HashMap;

import app.videocache.HeaderProvider;

public final class ProxyHeaders implements HeaderProvider {

    public static final HashMap headers = new HashMap<>();

    @Override
    public final HashMap getHeaders() {
        Debuger.printfLog("****** proxy addHeaders ****** " + headers.size());
        return headers;
    }
}
