/*
 * Binds a list screen whose root is a ConstraintLayout and gives RecyclerBaseBinding the
 * RecyclerView found under blockRecyclerView and the image found under emptyView. Construction
 * maps the three slots once, hands two of them to the base, clears the root tag and registers the
 * binding on the root. The dirty flag then cycles: the constructor or invalidateAll sets it to 1,
 * executeBindings clears it to 0, and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrorex.chat.R;

public final class BlockListBinding extends RecyclerBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(R.id.blockRecyclerView, 1);
    VIEW_IDS.put(R.id.emptyView, 2);
  }


  public BlockListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  // Views are mapped once and then handed to the base binding.
  private BlockListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes recycler and slot 2 becomes emptyImage; if the views under those ids are of
    // other classes, the casts throw ClassCastException at construction.
    super(bindingComponent, root
            , (RecyclerView) bindings[1]
            , (AppCompatImageView) bindings[2]
            );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
      // Reports every variable id as handled without storing the value, because this class has no
      // variable fields.
      return true;
  }
  
}
