/*
 * Receives the picker's selected language label and asks for confirmation in an alert on the top
 * activity. Confirming hands the label to LanguageSwitchListener; the neutral cancel button just
 * dismisses the alert. The index argument is unused.
 */
package app.settings;

import android.app.AlertDialog;

import com.miritix.base.App;

import app.loader.ResourceManager;
import cn.addapp.pickers.listeners.OnItemSelectListener;

public final class LanguagePickCallback implements OnItemSelectListener {
    public final CountryPickerTask settings;

    public LanguagePickCallback(CountryPickerTask settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(int i, Object value) {
        // The picker's values must be Strings, otherwise this cast throws.
        String s = (String) value;
        // 需要改变语言的时候通知用户
        AlertDialog.Builder builder = new AlertDialog.Builder(App.getTopActivity());
        builder.setMessage(ResourceManager.INSTANCE.getString("switch_language"));
        builder.setPositiveButton(ResourceManager.INSTANCE.getString("confirm"),
                new LanguageSwitchListener(this, s));
        builder.setNeutralButton(ResourceManager.INSTANCE.getString("dlg_report_cancel"),
                new DismissDialogListener());
        builder.show();


    }

}
