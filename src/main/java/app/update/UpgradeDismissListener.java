/*
 * Dismiss listener whose handler is empty, so closing the dialog has no further effect.
 */
package app.update;

import android.content.DialogInterface;

public final class UpgradeDismissListener implements DialogInterface.OnDismissListener 
{
    @Override
    public final void onDismiss(DialogInterface dialog) {}
}
