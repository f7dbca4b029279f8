/*
 * Builds the settings screen for an activity: it inflates the layout, fills the labels from
 * ResourceManager strings, shows the user id and the chosen language, and wires click and switch
 * listeners. The language shown comes from the saved preference; when none is saved, the device
 * language is saved and shown instead. The do-not-disturb switches ask for confirmation before
 * turning on and roll the switch back on cancel, and the confirmed change goes to the presenter.
 * The presenter is not set here, so it must be assigned before the switches are used.
 */
package app.settings;

import app.url.BaseView2;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import app.account.AccountManager;
import app.loader.ResourceManager;
import app.upload.PreferencesHelper;
import app.vip.ui.AccountSettingClickListener;
import app.vip.ui.CopyIdClickListener;
import com.miritix.base.App;
import com.miritix.base.view.BaseAty;
import com.ixrorex.chat.R;
import picker.OptionsPickerBuilder;
import viewstyle.ViewStyler;

import java.util.List;
import java.util.Locale;

public final class SettingsView2 implements BaseView2, CompoundButton.OnCheckedChangeListener {
    public BaseAty activity;
    public SettingsView presenter;
    public View root;
    public ImageView backButton;
    public SwitchCompat notCallSwitch;
    public SwitchCompat translateSwitch;
    public SwitchCompat notMsgSwitch;
    public AppCompatTextView copyIdView;
    public AppCompatTextView logoutButton;
    /**
     * Set to the value the language-name map gives for the saved code, and only when a language
     * was already saved at construction.
     */
    public String languageCode;
    public AppCompatTextView languageTitle;
    public AppCompatTextView languageValue;
    public LinearLayout languageLayout;
    public List<String> languages;
    public OptionsPickerBuilder<String> callback;
    /**
     * Points back to this instance so the dialog's inner classes can reattach it as the switch
     * listener.
     */
    public SettingsView2 self;

    public SettingsView2(BaseAty activity) {
        this.activity = activity;
        self = this;

        // Inflated with no parent, so the caller must place root in its own view tree.
        root = LayoutInflater.from(activity).inflate(R.layout.activity_setg, null, false);
        backButton = root.findViewById(R.id.iv_back);
        translateSwitch = root.findViewById(R.id.translate_switcher);
        notCallSwitch = root.findViewById(R.id.not_call_switcher);
        notMsgSwitch = root.findViewById(R.id.not_msg_switcher);
        logoutButton = root.findViewById(R.id.logout);
        languageTitle = root.findViewById(R.id.tv_language_title);
        languageValue = root.findViewById(R.id.tv_edit_language);
        languageLayout = root.findViewById(R.id.ll_language);


        TextView textTranslate = root.findViewById(R.id.tv_translate);
        textTranslate.setText(ResourceManager.INSTANCE.getString("auto_translate"));

        TextView toolbarTitle = root.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ResourceManager.INSTANCE.getString("user_center_setting"));

        TextView logout = root.findViewById(R.id.logout);
        logout.setText(ResourceManager.INSTANCE.getString("logout"));

        TextView textNotCall = root.findViewById(R.id.tv_not_call);
        textNotCall.setText(ResourceManager.INSTANCE.getString("not_call"));

        TextView textNotMsg = root.findViewById(R.id.tv_not_msg);
        textNotMsg.setText(ResourceManager.INSTANCE.getString("not_msg"));

        TextView textCopy = root.findViewById(R.id.tv_copy);
        textCopy.setText(ResourceManager.INSTANCE.getString("copy"));

        TextView tvAccountSetting = root.findViewById(R.id.tv_account_setting);
        tvAccountSetting.setText(ResourceManager.INSTANCE.getString("setting_delete"));

        copyIdView = root.findViewById(R.id.tv_id_copy);
        // The ID label is filled only when a user id exists; otherwise the layout's default text
        // stays.
        if (!(null == AccountManager.getUserId2())) {
            copyIdView.setText("ID: " + AccountManager.getUserId2());
        }

        backButton.setImageDrawable(ResourceManager.INSTANCE.loadImage(this.activity, "iyh_ic_back_3.png"));

        ViewStyler.applyIconDirection(backButton);
        ImageView delAccountArrow = root.findViewById(R.id.iv_del_account_arrow);
        ViewStyler.applyIconDirection(delAccountArrow);


        // When a language is saved it is shown here and then shown again below; the second call is
        // what the screen ends with.
        if (!TextUtils.isEmpty(PreferencesHelper.getLanguage(App.instance))) {
            showLanguage(PreferencesHelper.getLanguage(App.instance));
            languageCode = (String) ResourceManager.INSTANCE.getLanguageNames().get(PreferencesHelper.getLanguage(App.instance));
        }
        languageTitle.setText(ResourceManager.INSTANCE.getString("language"));
        String language = PreferencesHelper.getLanguage(App.instance);
        // With no saved language, the device locale's language code is saved, so the next launch
        // takes the branch above.
        if ((TextUtils.isEmpty((language))))  {
            language = Locale.getDefault().getLanguage();
            PreferencesHelper.saveLanguage(App.instance, language);
        }
        showLanguage(language);

        // Back, language, copy and account-setting clicks are wired only when an activity was
        // given; the switches and logout are wired either way.
        if (null != this.activity) {
            backButton.setOnClickListener(new ActionClickListener2(this, 0));
            languageLayout.setOnClickListener(new CountryPickerTask(this));
            textCopy.setOnClickListener(new CopyIdClickListener(this, 1));
            root.findViewById(R.id.ll_account_setting).setOnClickListener(new AccountSettingClickListener(this, 1));
        }

        translateSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this));
        notCallSwitch.setOnCheckedChangeListener(this);
        notMsgSwitch.setOnCheckedChangeListener(this);

        // A second listener on the same switch replaces the first, so notMsgSwitch ends with
        // NoOpCheckedListener and this class handles only notCallSwitch.
        notMsgSwitch.setOnCheckedChangeListener(new NoOpCheckedListener());
        logoutButton.setOnClickListener(new ActionClickListener(this));

    }

    /**
     * Shows the display name for a language code, falling back to "English".
     */
    public final void showLanguage(String value) {

        // Falls back to "English" when the code is not in the name map, or when it is "zh" on a
        // device whose country is not "TW". For example, "zh" on a device in country "CN" shows
        // English, while "zh-TW" is looked up normally.
        if (!(ResourceManager.INSTANCE.getLanguageNames().containsKey(value)) || ((value.equals("zh") || value.equals("zh-TW")) && !Locale.getDefault().getCountry().equals("TW")
                && !value.equals("zh-TW"))) {
            languageValue.setText("English");
        } else {
            languageValue.setText((CharSequence) ResourceManager.INSTANCE.getLanguageNames().get(value));
        }
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Turning a switch on needs confirmation; with no presenter set, no dialog appears and
        // nothing is saved.
        if (isChecked) {
            if(null != presenter) {
                AlertDialog.Builder builder = new AlertDialog.Builder(App.getTopActivity());
                builder.setMessage(ResourceManager.INSTANCE.getString("not_msg_dialog"));
                // Confirm sends the new state to the presenter, choosing the call or message
                // setting by the switch id. Both switches use the "not_msg_dialog" text.
                builder.setPositiveButton(ResourceManager.INSTANCE.getString("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        if (buttonView.getId() == notCallSwitch.getId()) {
                            presenter.setNotDisturbCall(isChecked);
                        } else {
                            presenter.setNotDisturbMessage(isChecked);
                        }
                    }
                });
                // The listener is removed before the switch is set back, so the rollback does not
                // re-enter this method and open another dialog, and then it is restored to self.
                builder.setNeutralButton(ResourceManager.INSTANCE.getString("dlg_report_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        dialoginterface.dismiss();
                        if (buttonView.getId() == notCallSwitch.getId()) {
                            notCallSwitch.setOnCheckedChangeListener(null);
                            notCallSwitch.setChecked(!isChecked);
                            notCallSwitch.setOnCheckedChangeListener(self);
                        } else {
                            notMsgSwitch.setOnCheckedChangeListener(null);
                            notMsgSwitch.setChecked(!isChecked);
                            notMsgSwitch.setOnCheckedChangeListener(self);
                        }

                    }

                });
                // Dismissing the dialog by back or outside touch rolls back the same way as the
                // neutral button.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (buttonView.getId() == notCallSwitch.getId()) {
                            notCallSwitch.setOnCheckedChangeListener(null);
                            notCallSwitch.setChecked(!isChecked);
                            notCallSwitch.setOnCheckedChangeListener(self);
                        } else {
                            notMsgSwitch.setOnCheckedChangeListener(null);
                            notMsgSwitch.setChecked(!isChecked);
                            notMsgSwitch.setOnCheckedChangeListener(self);
                        }
                    }
                });
                builder.show();
            }
        } else {
            // Turning a switch off is applied at once with no dialog; this path reads presenter
            // without a null check.
            if (buttonView.getId() == notCallSwitch.getId()) {
                presenter.setNotDisturbCall(isChecked);
            } else {
                presenter.setNotDisturbMessage(isChecked);
            }
        }
    }

}
