/*
 * Binds a confirm dialog layout to ConfirmDialogBaseBinding by mapping its views into an indexed
 * array and passing four of them to the base constructor. VIEW_INDEXES, filled in the static
 * block, tells mapBindings which array slot each view id goes to, with slot 0 kept for the root
 * ConstraintLayout. The binding has no variables, so executeBindings only clears the dirty flag
 * and setVariable ignores its input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrorex.chat.R;

public final class ConfirmDialogBinding2 extends ConfirmDialogBaseBinding {

    /**
     * View id to slot index for mapBindings; these numbers must match the slots the private
     * constructor casts.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending; read and written only under this object's monitor.
     */
    public long dirtyFlags;

    public ConfirmDialogBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: index 0 for the root plus indexes 1 to 5 from VIEW_INDEXES.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_INDEXES));
    }

    private ConfirmDialogBinding2(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view,
                (View) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[1]);
        // Unused view; the cast still checks its type
        LinearLayout bottomLayout = (LinearLayout) bindings[3];
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it again from
        // the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        VIEW_INDEXES.put(R.id.tv_content, 1);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.divider, 2);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.bottom, 3);
        VIEW_INDEXES.put(R.id.tv_cancel, 4);
        VIEW_INDEXES.put(R.id.tv_confirm, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableObject) {
        return true;
    }
}
