/*
 * Binds a two-option dialog layout to OptionsBinding and puts one shared click listener on two of
 * its views. setVariable stores the listener and sets bit 1, while the constructor sets bit 2 for
 * the first bind. executeBindings copies and clears the flags under the lock, then sets the
 * listener on both views outside it when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrorex.chat.R;

public final class DialogTitleContentBinding extends OptionsBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags;

    public DialogTitleContentBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: 0 is the root, 3 to 6 come from VIEW_INDEXES, and 1 and 2 are not listed
        // there, so mapBindings fills them from the views' binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_INDEXES));
    }

    private DialogTitleContentBinding(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view,
				(TextView) bindings[1], 
				(TextView) bindings[2], 
				(View) bindings[5], 
				(View) bindings[6], 
				(TextView) bindings[4], 
				(TextView) bindings[3]);
        dirtyFlags = -1L;
        titleView.setTag((Object) null);
        subtitleView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        VIEW_INDEXES.put(R.id.tv_dialog_title, 3);
        VIEW_INDEXES.put(R.id.tv_dialog_content, 4);
        VIEW_INDEXES.put(R.id.divide_content, 5);
        VIEW_INDEXES.put(R.id.line_v, 6);
    }

    @Override
    public final void executeBindings() {
        long l0 = 0L;
        synchronized (this) {
            l0 = dirtyFlags;
            dirtyFlags = 0L;
        }
        android.view.View.OnClickListener onClickListener2 = this.clickListener;
        // Mask 3 covers both bits: after construction the flags are 2, and 2 & 3 = 2, so the
        // listener is applied; after setVariable bit 1 is set, so it is applied again.
        if ((l0 & 3) != 0L) {
            titleView.setOnClickListener(onClickListener2);
            subtitleView.setOnClickListener(onClickListener2);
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
        // Any variable id is taken as the click listener; a value that is not a
        // View.OnClickListener throws ClassCastException here, before any flag changes.
        this.clickListener = (android.view.View.OnClickListener) variableObject;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
