/*
 * Binds an overlay layout whose root is a LinearLayout, mapping three ids into slots 1 to 3 and
 * passing all three to ImageOverlayBinding. The constructor then clears the root tag, registers
 * the binding on the root and sets the dirty flag. executeBindings only clears that flag again, so
 * no view values are written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TimerOverlayBinding extends ImageOverlayBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(com.ixrorex.chat.R.id.riv, 1);
    VIEW_IDS.put(com.ixrorex.chat.R.id.iv_content, 2);
    VIEW_IDS.put(com.ixrorex.chat.R.id.tv_timer, 3);
  }


  public TimerOverlayBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  // Views are mapped once and then handed to the base binding.
  private TimerOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // leftIcon comes from slot 2 (R.id.iv_content) and rightIcon from slot 1 (R.id.riv), the
    // reverse of id order, while timerText takes slot 3 (R.id.tv_timer).
    super(bindingComponent, root
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
    ((LinearLayout) bindings[0]).setTag(null);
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
      // Returns true for any id without storing the value, so setting a variable never fails and
      // never changes a view.
      return true;
  }
  
}
