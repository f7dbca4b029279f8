/*
 * Dialog button handler that opens the system app-details settings page for this app.
 */
package app.events;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.miritix.biz.business.home.IyhHomeAty;

public final class OpenSettingsClickListener implements android.content.DialogInterface.OnClickListener {
    public final IyhHomeAty activity;

    public OpenSettingsClickListener(IyhHomeAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        try {
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package" scheme URI built from this app's package name makes settings open this
            // app's own details page.
            localIntent.setData(Uri.fromParts(
                    "package", activity.getPackageName(), null));
            // Request code 22 lets the activity's onActivityResult recognise the return from
            // settings.
            activity.startActivityForResult(localIntent, 22);
        } catch (Exception e) {
            // A failure to start settings, such as no matching activity, is only logged.
            e.printStackTrace();
        }
    }
}
