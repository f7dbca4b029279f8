package nav;

import android.app.Activity;

import app.account.AccountManager;

/**
 * Handles a lost session on the launcher and login pages, where no dialog is shown: the stored
 * account is dropped, so the user signs in again.
 */
public final class Navigator {
    private Navigator() {
    }

    public static void handleTokenInvalid(Activity activity) {
        if (activity == null) {
            return;
        }
        AccountManager.logout2(activity);
    }
}
