/*
 * Binds a rating dialog whose root is a RelativeLayout, mapping six ids into slots 1 to 6 and
 * filling the four ConfirmDialogBinding fields from them. After the base is set, the constructor
 * clears the root tag, stores the binding under R.id.dataBinding on the root and marks it dirty,
 * so a rebind is scheduled. The rebind only resets the flag, so this class sets no text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RatingDialogBinding extends ConfirmDialogBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(com.ixrorex.chat.R.id.content, 1);
    VIEW_IDS.put(com.ixrorex.chat.R.id.tv_title, 2);
    VIEW_IDS.put(com.ixrorex.chat.R.id.tv_content, 3);
    VIEW_IDS.put(com.ixrorex.chat.R.id.tv_praise, 4);
    VIEW_IDS.put(com.ixrorex.chat.R.id.tv_negative, 5);
    VIEW_IDS.put(com.ixrorex.chat.R.id.tv_cancel, 6);
  }


  public RatingDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }

  // Views are mapped once and then handed to the base binding.
  private RatingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The fields take slots out of id order: content gets slot 1 (R.id.content), titleView slot 6
    // (R.id.tv_cancel), tipView slot 5 (R.id.tv_negative) and actionView slot 4 (R.id.tv_praise).
    // Slots 2 and 3 are mapped but not kept.
    super(bindingComponent, root
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
    ((RelativeLayout) bindings[0]).setTag(null);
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
