package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network for the event logs. */
public final class NetworkStatus {

    /**
     * The type of the active network (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ...), or -1 when
     * there is none.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
