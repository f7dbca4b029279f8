/*
 * Builds the concrete binding for the block-list screen. The public constructor looks up the root
 * and each view whose id is in VIEW_IDS, and the private one passes the back icon and the title to
 * the abstract parent by slot. The dirty flag is set at construction and by invalidateAll, each
 * followed by requestRebind. executeBindings later clears it, and hasPendingBindings reports true
 * while it is set. Every read and write of the flag holds the binding's own lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixrorex.chat.R;

/**
 * Fills databinding.ActivityIyBlockListBinding from the views of activity_iy_block_list.
 */
public final class ActivityIyBlockListBinding extends databinding.ActivityIyBlockListBinding {
  /**
   * Maps each view id to its slot in the looked-up view array. Slot 0 is the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * -1 has every bit set. The constructor replaces it with 0x1 once the views are bound.
   */
  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(R.id.iv_back, 1);
    VIEW_IDS.put(R.id.tv_title, 2);
  }

  public ActivityIyBlockListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the root slot plus the mapped ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private ActivityIyBlockListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts depend on VIEW_IDS: slot 1 must be an ImageView and slot 2 a TextView, or
    // construction throws ClassCastException.
    super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The layout has no variables or observed fields, so a rebind has nothing to write into the
   * views and only clears the flag.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }
}
