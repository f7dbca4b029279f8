/*
 * Builds a centered text dialog in code that closes on an outside touch or a tap on the text.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import app.loader.ResourceManager;
import dialogs.TipDialog;

/**
 * Tells the user on home that a free call is available.
 */
public final class PromptDialog extends TipDialog {

    public PromptDialog(Activity activity) {
        super(activity);
        TextView text = new TextView(activity);
        // Converts 24 dp to pixels, for example 48 px at density 2.0.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setText(ResourceManager.INSTANCE.getString("str_free"));
        setContentView(text);
        setCanceledOnTouchOutside(true);
        text.setOnClickListener(v -> dismiss());
    }
}
