/*
 * Confirm dialog for the dialog_recm layout, 80% of the screen width wide and as tall as its
 * content.
 */
package dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.UiUtils;
import com.miritix.base.view.BaseAty;
import com.ixrorex.chat.R;
import app.chat.ConfirmDialog;
import app.call.video.ConfirmClickListener;

public final class RecommendDialog extends ConfirmDialog {

    public RecommendDialog(@NonNull BaseAty baseAty, ConfirmDialog.ConfirmDialogListener listener) {
        super(baseAty, (int) (UiUtils.getScreenWidth(baseAty) * 0.8),
              ViewGroup.LayoutParams.WRAP_CONTENT,
              R.layout.dialog_recm,
              listener);


        // The confirm view gets a ConfirmClickListener with argument 3, replacing any click
        // listener already on it; a layout with no confirm id is skipped.
        View viewConfirm = contentView.findViewById(R.id.confirm);
        if (viewConfirm != null) {
            viewConfirm.setOnClickListener(new ConfirmClickListener(this, 3));
        }
    }
}
