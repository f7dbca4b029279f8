/*
 * On confirmation, shows and stores the chosen language label on the settings view and saves the
 * matching language key. It then reloads strings asynchronously and relaunches the app's launch
 * activity with CLEAR_TOP and no transition animation.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;

import com.miritix.base.App;

import app.loader.ResourceManager;
import app.upload.PreferencesHelper;

/**
 * 语言切换确认监听器
 */
public final class LanguageSwitchListener implements DialogInterface.OnClickListener {
    public final LanguagePickCallback picker;
    public final String languageCode;

    public LanguageSwitchListener(LanguagePickCallback picker, String languageCode) {
        this.picker = picker;
        this.languageCode = languageCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.picker.settings.presenter.languageValue.setText(languageCode);
        this.picker.settings.presenter.languageCode = languageCode;
        // The language map goes from key to display name, so the label is matched against values.
        // Every key whose name equals it is saved; if none matches, nothing is saved and the
        // stored language stays as it was.
        for (String key : ResourceManager.INSTANCE.getLanguageNames().keySet()) {
            if(languageCode.equals(ResourceManager.INSTANCE.getLanguageNames().get(key))) {
                PreferencesHelper.saveLanguage(App.instance, key);
            }
        }
        ResourceManager.INSTANCE.loadStringsAsync(picker.settings.presenter.activity);

        // 重启：清除栈
        final Intent launchIntentForPackage = picker.settings.presenter.activity.getPackageManager().getLaunchIntentForPackage(picker.settings.presenter.activity.getPackageName());
        // CLEAR_TOP finishes activities above an existing instance of the launch activity, so the
        // relaunch rebuilds screens with the new strings.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        picker.settings.presenter.activity.startActivity(launchIntentForPackage);

        // 禁止动画
        picker.settings.presenter.activity.overridePendingTransition(0, 0);
    }

}
