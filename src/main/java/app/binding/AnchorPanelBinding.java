/*
 * Binds a layout whose root is a ConstraintLayout and whose five child ids are mapped to slots but
 * not kept as fields. The public constructor maps the views once. The private one then clears the
 * root's tag, stores this binding on the root and marks it dirty. dirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrorex.chat.R;

public final class AnchorPanelBinding extends PlainBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * The -1 holds only between super() returning and the constructor body, which replaces it with
   * 1; during super() the field still reads 0.
   */
  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(com.ixrorex.chat.R.id.panel, 1);
    VIEW_IDS.put(com.ixrorex.chat.R.id.closeImg, 2);
    VIEW_IDS.put(R.id.tvTip, 3);
    VIEW_IDS.put(R.id.tip2, 4);
    VIEW_IDS.put(R.id.anchorRecyclerView, 5);
  }


  public AnchorPanelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has six slots: index 0 holds the root and 1 to 5 hold the ids in VIEW_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  // Views are mapped once before the base binding is set up.
  private AnchorPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(com.ixrorex.chat.R.id.dataBinding, this);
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
