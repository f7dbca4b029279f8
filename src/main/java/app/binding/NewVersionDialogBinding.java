/*
 * Binds a dialog layout whose root is a ConstraintLayout, mapping seven ids into slots 1 to 7 and
 * passing six of the mapped views to DialogBaseBinding. Construction clears the root tag,
 * registers the binding on the root under R.id.dataBinding and sets the dirty flag;
 * executeBindings only clears it again. onFieldChange and setVariable ignore their arguments, so
 * no data flows into the views from this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrorex.chat.R;

public final class NewVersionDialogBinding extends DialogBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(R.id.constraintLayout, 1);
    VIEW_IDS.put(R.id.background, 2);
    VIEW_IDS.put(R.id.newVer, 3);
    VIEW_IDS.put(R.id.tvTip, 4);
    VIEW_IDS.put(R.id.tvGO, 5);
    VIEW_IDS.put(R.id.tvLater, 6);
    VIEW_IDS.put(R.id.imgShut, 7);
  }


  public NewVersionDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  // Views are mapped once and then handed to the base binding.
  private NewVersionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two images go first, from slot 2 (R.id.background) and slot 7 (R.id.imgShut), then text
    // views from slots 3, 5, 6 and 4. Slot 1 (R.id.constraintLayout) is mapped but never passed
    // on.
    super(bindingComponent, root
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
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
      return true;
  }
  
}
