/*
 * Builds the concrete binding for the account-setting screen. The public constructor looks up the
 * root and the seven views whose ids are in VIEW_IDS, and the private one passes them to
 * ActivityAccountSettingBinding by slot. Construction and invalidateAll set the dirty flag to 0x1
 * and call requestRebind. The later executeBindings clears the flag, and hasPendingBindings
 * reports true until then. Every access to the flag holds the binding's own lock.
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
 * Fills ActivityAccountSettingBinding from the views of activity_account_setting.
 */
public final class ClipPath extends databinding.ActivityAccountSettingBinding {
  /**
   * Maps each view id to its slot in the looked-up view array. Slot 0 is the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * -1 has every bit set until the constructor narrows it to 0x1.
   */
  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(R.id.iv_back, 1);
    VIEW_IDS.put(R.id.tv_title, 2);
    VIEW_IDS.put(R.id.tv_notice, 3);
    VIEW_IDS.put(R.id.tv_first_term, 4);
    VIEW_IDS.put(R.id.tv_second_term, 5);
    VIEW_IDS.put(R.id.tv_third_term, 6);
    VIEW_IDS.put(R.id.tv_apply_delete, 7);
  }

  public ClipPath(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root slot plus the mapped ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private ClipPath(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match VIEW_IDS. Slot 1 is cast to ImageView and slots 2 to 7 to TextView, so
    // adding an id means raising the count of 8 and adding a parameter here.
    super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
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
   * With no variables or observed fields, there is nothing to push into the views, so a rebind
   * only marks the binding as clean.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }
}
