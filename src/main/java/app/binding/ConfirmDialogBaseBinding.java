/*
 * Abstract data-binding base for a confirm dialog that gives subclasses a divider and three
 * TextViews (content, cancel, confirm), which the subclass resolves and passes in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView contentText;

    public ConfirmDialogBaseBinding(Object bindingComponent, View root, View divider, TextView cancelText, TextView confirmText, TextView contentText) {
        // Zero observed local fields, so no observable objects are tracked for change callbacks.
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.contentText = contentText;
    }

    public static final int NO_FLAGS = 0;
}
