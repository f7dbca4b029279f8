/*
 * Dialog button handler whose click performs no action of its own.
 */
package app.events;

import android.content.DialogInterface;

public final class NoopClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {

    }
}
