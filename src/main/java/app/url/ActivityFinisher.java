/*
 * Runnable that clears the dialog reference of the shared LoadingDialog helper for the given
 * activity and then finishes that activity.
 */
package app.url;

import android.app.Activity;

import app.ui.LoadingDialog;

public final class ActivityFinisher implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        LoadingDialog.init(activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.dialog = null;
        activity.finish();
    }

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }
}
