/*
 * Fills the parent binding for fgm_match. mapBindings walks the inflated tree once and drops each
 * view whose id is in VIEW_IDS into the slot given there. The constructor then casts slots 1 to 29
 * into the parent's fields in that order, and dirtyFlags records whether a rebind is pending. The
 * layout binds no variables, so invalidateAll only sets the flag and executeBindings only clears
 * it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.miritix.base.view.widget.IyhRoundImageView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixrorex.chat.R;

/**
 * Fills app.binding.FgmMatchBinding from the views of fgm_match.
 */
public final class FgmMatchBinding extends app.binding.FgmMatchBinding {
  /**
   * Maps each view id to its slot in the looked-up view array. Slot 0 is the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * A nonzero value means a rebind is pending. It starts at -1 (every bit set) until the
   * constructor sets it to 1, and it is read and written under this object's lock.
   */
  public long dirtyFlags = -1;

  static {
    // Each slot number must match the position of its cast in the private constructor. If one
    // changes without the other, the parent gets a view of the wrong type (a ClassCastException)
    // or the wrong view.
    VIEW_IDS.put(R.id.avatar_view, 1);
    VIEW_IDS.put(R.id.balance_view, 2);
    VIEW_IDS.put(R.id.camera_state_icon, 3);
    VIEW_IDS.put(R.id.click_to_match_text, 4);
    VIEW_IDS.put(R.id.close_button, 5);
    VIEW_IDS.put(R.id.close_camera_button, 6);
    VIEW_IDS.put(R.id.coin_icon, 7);
    VIEW_IDS.put(R.id.coin_label, 8);
    VIEW_IDS.put(R.id.coins_label, 9);
    VIEW_IDS.put(R.id.coins_layout, 10);
    VIEW_IDS.put(R.id.coins_text, 11);
    VIEW_IDS.put(R.id.free_call_text, 12);
    VIEW_IDS.put(R.id.goddess_badge, 13);
    VIEW_IDS.put(R.id.goddess_icon, 14);
    VIEW_IDS.put(R.id.goddess_label, 15);
    VIEW_IDS.put(R.id.history_button, 16);
    VIEW_IDS.put(R.id.match_button, 17);
    VIEW_IDS.put(R.id.match_start_button, 18);
    VIEW_IDS.put(R.id.random_badge, 19);
    VIEW_IDS.put(R.id.random_button, 20);
    VIEW_IDS.put(R.id.random_icon, 21);
    VIEW_IDS.put(R.id.random_label, 22);
    VIEW_IDS.put(R.id.rear_camera_button, 23);
    VIEW_IDS.put(R.id.review_goddess_tag, 24);
    VIEW_IDS.put(R.id.review_random_tag, 25);
    VIEW_IDS.put(R.id.title_center, 26);
    VIEW_IDS.put(R.id.vip_cost_text, 27);
    VIEW_IDS.put(R.id.vip_hint, 28);
    // The banner is the highest slot at 29, so the array needs 30 entries.
    VIEW_IDS.put(R.id.banner, 29);
  }

  public FgmMatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 is the root slot plus the mapped ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, VIEW_IDS));
  }

  private FgmMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
            , (IyhRoundImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            , (ImageView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[20]
            , (ImageView) bindings[21]
            , (TextView) bindings[22]
            , (ImageView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (Banner) bindings[29]
            );
    ((FrameLayout) bindings[0]).setTag(null);
    // Slot 0 is the root FrameLayout. Its tag is cleared before the binding is stored as the
    // root's tag, so the binding can later be found from the view.
    setRootTag(root);
    // The flag is set under the lock because hasPendingBindings reads it under the same lock.
    // requestRebind then schedules an executeBindings pass.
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

  /**
   * True from construction or invalidateAll until the next executeBindings pass.
   */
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
    // No observable fields are bound, so no change marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No variables are bound, so a pass only resets the flag.
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }
}
