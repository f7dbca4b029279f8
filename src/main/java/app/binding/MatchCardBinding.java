/*
 * Binds the match card layout, whose root is a RelativeLayout, by mapping eighteen ids plus the
 * root into nineteen slots and passing thirteen of them to MatchBaseBinding. The constructor then
 * clears the root tag, registers the binding on the root and marks it dirty, so the library
 * schedules a rebind. executeBindings only clears the flag, so the binding sets no view values
 * itself; callers reach the views through the base fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miritix.base.view.widget.IyhRoundImageView;
import com.miritix.biz.business.home.match.widget.CarouselBanner;
import com.miritix.biz.business.home.match.widget.RippleView;
import com.ixrorex.chat.R;

public final class MatchCardBinding extends MatchBaseBinding {
  /**
   * Each id maps to a distinct slot from 1 to 18. Slot 0 is
   * reserved for the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    VIEW_IDS.put(R.id.iv_back, 1);
    VIEW_IDS.put(R.id.ripple, 2);
    VIEW_IDS.put(com.ixrorex.chat.R.id.content, 3);
    VIEW_IDS.put(R.id.tv_tips, 4);
    VIEW_IDS.put(R.id.rl_avatar, 5);
    VIEW_IDS.put(R.id.avatar, 6);
    VIEW_IDS.put(R.id.nickname, 7);
    VIEW_IDS.put(R.id.attribute, 8);
    VIEW_IDS.put(R.id.age, 9);
    VIEW_IDS.put(R.id.country, 10);
    VIEW_IDS.put(R.id.coin_not_enough, 11);
    VIEW_IDS.put(R.id.iv_close, 12);
    VIEW_IDS.put(R.id.iv_icon, 13);
    VIEW_IDS.put(com.ixrorex.chat.R.id.tv_title, 14);
    VIEW_IDS.put(R.id.tv_content, 15);
    VIEW_IDS.put(R.id.confirm, 16);
    VIEW_IDS.put(R.id.tv_connecting, 17);
    VIEW_IDS.put(R.id.slogan, 18);
  }


  public MatchCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // An id absent from the layout leaves its slot null, and a cast of null succeeds, so that base
    // field would hold null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, VIEW_IDS));
  }

  // Views are mapped once and then handed to the base binding.
  private MatchCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of order. For example, title takes slot 9 (R.id.age), container takes
    // slot 11 (R.id.coin_not_enough), ripple takes slot 2 and carousel takes slot 18
    // (R.id.slogan). Slots 4, 5, 8, 13 and 14 reach no field.
    super(bindingComponent, root
            , (AppCompatTextView) bindings[9]
            , (IyhRoundImageView) bindings[6]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[3]
            , (AppCompatTextView) bindings[10]
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[12]
            , (TextView) bindings[7]
            , (RippleView) bindings[2]
            , (CarouselBanner) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            );
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    // The flag is set before the rebind is requested, so hasPendingBindings already reports true
    // until the scheduled executeBindings runs.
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
