/*
 * Confirm dialog for the dialog_special_offer layout, 95% of the screen width wide and as tall as
 * its content.
 */
package dialog;

import android.content.Context;
import android.view.ViewGroup;

import app.ui.UiUtils;
import com.ixrorex.chat.R;
import app.chat.ConfirmDialog;

public final class SpecialOfferDialog extends ConfirmDialog {

    public SpecialOfferDialog(Context context, DialogManager.Listener listener) {
        super(context,(int) (UiUtils.getScreenWidth(context) * 0.95),
              ViewGroup.LayoutParams.WRAP_CONTENT,
              R.layout.dialog_special_offer,
              listener);

    }

    /**
     * Overrides the base answer so this dialog always reports page logging as on.
     */
    @Override
    public boolean isPageLogEnabled() {
        return true;
    }
}
