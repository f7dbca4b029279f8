/*
 * Kotlin no-argument function that reveals the test layout on the home activity and wires its
 * connect and disconnect buttons to the IM connection click handlers. Each call installs new
 * listeners, and it returns null.
 */
package app.events;

import android.view.View;

import com.miritix.biz.business.home.IyhHomeAty;
import com.ixrorex.chat.R;

import kotlin.jvm.functions.Function0;

public final class HomeTestPanelAction implements Function0 {
    public final IyhHomeAty activity;

    public HomeTestPanelAction(IyhHomeAty imHomeAty) {
        activity = imHomeAty;
    }

    @Override
    public final Object invoke() {
        activity.findViewById(R.id.ll_test_layout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.btn_connect).setOnClickListener(new ConnectClickListener());
        activity.findViewById(R.id.btn_disconnect).setOnClickListener(new DisconnectClickListener());
        return null;
    }
}
