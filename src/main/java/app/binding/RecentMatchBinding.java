/*
 * Binds a recent-match layout whose root is a RelativeLayout by mapping eight ids into slots 1 to
 * 8 and passing all nine slots, root included, to RecentMatchBaseBinding. It then clears the tag
 * on the base's rootLayout, registers itself on the root view and sets the dirty flag before
 * requesting a rebind. The flag is the only state this class keeps, and executeBindings merely
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RecentMatchBinding extends RecentMatchBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(com.ixrorex.chat.R.id.normal, 1);
    VIEW_IDS.put(com.ixrorex.chat.R.id.logo, 2);
    VIEW_IDS.put(com.ixrorex.chat.R.id.title, 3);
    VIEW_IDS.put(com.ixrorex.chat.R.id.percent, 4);
    VIEW_IDS.put(com.ixrorex.chat.R.id.percent_recently, 5);
    VIEW_IDS.put(com.ixrorex.chat.R.id.status, 6);
    VIEW_IDS.put(com.ixrorex.chat.R.id.tv_recommend, 7);
    VIEW_IDS.put(com.ixrorex.chat.R.id.giveup, 8);
  }


  public RecentMatchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
  }

  // Views are mapped once and then handed to the base binding.
  private RecentMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: 0, 8 (R.id.giveup), 2, 1, 4,
    // 5, 6, 3, 7. Each cast must match the view class in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[8]
            , (AppCompatImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
    this.rootLayout.setTag(null);
    root.setTag(com.ixrorex.chat.R.id.dataBinding, this);
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    // The flag is already set here, so hasPendingBindings reports true until the scheduled
    // executeBindings clears it.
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
