/*
 * Shows one message as centered, padded text in a TipDialog; tapping the text or anywhere outside
 * the dialog closes it.
 */
package dialogs;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A pop-up with one message; a tap closes it.
 */
public final class PopupDialog extends TipDialog {

    public PopupDialog(Context context, String message) {
        super(context);
        TextView text = new TextView(context);
        // The 24 is in dp: at density 2 the padding is 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setText(message);
        setContentView(text);
        setCanceledOnTouchOutside(true);
        text.setOnClickListener(v -> dismiss());
    }
}
