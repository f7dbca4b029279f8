/*
 * On a debounced tap, builds and shows a language picker over the settings view's language list,
 * storing it in the view's callback field. It styles the picker and preselects the current
 * language when it appears in the list. A selection is handled by LanguagePickCallback, which
 * receives this task and reaches the settings view through it.
 */
package app.settings;

import android.text.TextUtils;

import com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener;
import com.ixrorex.chat.R;

import java.text.DecimalFormat;

import basepicker.PickerDialog;
import picker.OptionsPickerBuilder;
import picker.PickerConfig;

/**
 * 语言选择器弹窗
 */
public final class CountryPickerTask extends OnDebouncingClickListener {
    public final SettingsView2 presenter;

    @Override
    public void onDebouncingClick(android.view.View v) {
        SettingsView2 presenter = this.presenter;
        // Without a language list there is nothing to pick, so the tap does nothing.
        if (presenter.languages == null) {
            return;
        }

        PickerDialog builder = presenter.callback;
        // A new picker is built only when none exists or the previous one is no longer showing;
        // taps while it is visible are ignored.
        if (builder == null || !builder.dialog.isShowing()) {
            this.presenter.callback = new OptionsPickerBuilder<>(this.presenter.activity, this.presenter.languages);
            this.presenter.callback.accentColor = this.presenter.activity.getColor(R.color.color_al9EGk);
            // The text sizes, colors, loop flag, item height and select listener below are
            // assigned after init() and before show().
            this.presenter.callback.init();
            ((PickerConfig) this.presenter.callback).textSize = 18;
            ((PickerConfig) this.presenter.callback).textColor = this.presenter.activity.getColor(R.color.color_al9EGk);
            ((OptionsPickerBuilder) this.presenter.callback).loopEnabled = false;
            ((OptionsPickerBuilder) this.presenter.callback).titleSize = 18;
            ((OptionsPickerBuilder) this.presenter.callback).contentSize = 15;
            ((OptionsPickerBuilder) this.presenter.callback).cancelSize = 18;
            ((OptionsPickerBuilder) this.presenter.callback).submitSize = 18;
            ((OptionsPickerBuilder) this.presenter.callback).itemHeight = 60;
            ((OptionsPickerBuilder) this.presenter.callback).onSelectListener = new LanguagePickCallback(this);
            if (!TextUtils.isEmpty(this.presenter.languageCode)) {
                OptionsPickerBuilder inputBuilder = (OptionsPickerBuilder) this.presenter.callback;
                String flatInputpackFormat = this.presenter.languageCode;
                Object o;
                if ((Object) flatInputpackFormat instanceof Float || (Object) flatInputpackFormat instanceof Double) {
                    o = new DecimalFormat("0.00").format(flatInputpackFormat);
                } else {
                    o = flatInputpackFormat.toString();
                }

                // indexOf returns -1 when the current language is absent. The range check also
                // guards against labels and options differing in length; e.g. "English" at label 2
                // with 5 options preselects item 2.
                int index = inputBuilder.labels.indexOf(o);
                // 当前语言在列表中时设为默认选中项
                if (index >= 0 && index < inputBuilder.options.size()) {
                    inputBuilder.selectedIndex = index;
                }
            }
            this.presenter.callback.show();
        }
    }

    public CountryPickerTask(SettingsView2 presenter) {
        super();
        this.presenter = presenter;
    }
}
