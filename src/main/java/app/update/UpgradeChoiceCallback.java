/*
 * When the update dialog returns choice "1", stores the offered version under HAS_SHOW_UPGRADE_DLG
 * in the "IYeah_Global_Setting" preferences; any other choice writes nothing.
 */
package app.update;

import android.content.Context;

import app.update2.UpdateDialog;
import app.upload.PreferencesHelper;

import com.miritix.base.App;

public final class UpgradeChoiceCallback implements UpdateDialog.UpdateListener 
{
    public final UpdateChecker owner;
    public final Context context;
    public final String version;

    public UpgradeChoiceCallback(UpdateChecker checker, Context context, String version) 
    {
        this.owner = checker;
        this.context = context;
        this.version = version;
    }

    @Override
    public final void onChoice(String choice) 
    {
        if ("1".equals(choice)) 
        {
            UpdateChecker checker = owner;
            String v = version;
            checker.getClass();
            // Each write replaces the earlier version, and apply saves it in the background.
            PreferencesHelper.getPreferences(App.instance, "IYeah_Global_Setting").edit().putString("HAS_SHOW_UPGRADE_DLG", v).apply();
        }
    }
}
