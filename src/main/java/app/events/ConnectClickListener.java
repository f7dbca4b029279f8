/*
 * Click handler that asks the shared IM connection to connect and shows a short "connect" toast;
 * when no connection exists yet, the click does nothing.
 */
package app.events;

import android.view.View;

import app.im.ImClient;
import im.ImConnection;

public final class ConnectClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ImConnection im = ImClient.INSTANCE.connection;
        if (im != null) {
            im.connect();
            String text = "connect".length() == 0 ? "toast nothing" : "connect";
            com.blankj.utilcode.util.ToastUtils.showShort(text);
        }
    }
}
