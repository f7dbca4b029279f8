/*
 * Confirm dialog for the dialog_promotion layout, 95% of the screen width wide and 1.2 times that
 * tall: 1000 px gives 950 by 1140.
 */
package dialog;

import android.content.Context;

import app.ui.UiUtils;
import com.ixrorex.chat.R;
import app.chat.ConfirmDialog;

public final class PromotionDialog extends ConfirmDialog {

    public PromotionDialog(Context context, PromotionDialogListener listener) {
        super(context, (int) (UiUtils.getScreenWidth(context) * (0.95)),
                (int) (UiUtils.getScreenWidth(context) * 0.95 * 1.2),
                R.layout.dialog_promotion, listener );

    }
}
