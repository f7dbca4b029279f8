/*
 * Binds a profile restore layout by mapping the root and five ids into six slots, then handing
 * only slot 0 to RootBaseBinding as its root field. Construction clears that view's tag, registers
 * the binding on the root view and marks it dirty before asking for a rebind. The dirty flag is
 * the only state kept here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrorex.chat.R;

public final class ProfileRestoreBinding extends RootBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(R.id.imgAvatar, 1);
    VIEW_IDS.put(R.id.tvNickname, 2);
    VIEW_IDS.put(R.id.tvLocation, 3);
    VIEW_IDS.put(R.id.llRestore, 4);
    VIEW_IDS.put(R.id.restore, 5);
  }


  public ProfileRestoreBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots 1 to 5, from R.id.imgAvatar through R.id.restore, are filled by mapBindings but not
    // stored by this class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  // Views are mapped once and then handed to the base binding.
  private ProfileRestoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            );
    // This is the inherited field set from slot 0, not the constructor parameter of the same name,
    // which the next statement uses for the binding tag.
    this.root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
            dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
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
  public final boolean setVariable(int variableId, Object dummyVariable) {
      return true;
  }
  
}
