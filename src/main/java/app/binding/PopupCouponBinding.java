/*
 * Binds the coupon popup layout to PopupBaseBinding. mapBindings fills a 13-slot array using
 * VIEW_INDEXES, and the private constructor casts twelve of those slots into the base class's view
 * fields, with the root RelativeLayout at slot 0 becoming rootLayout. The binding has no variables
 * or expressions, so the dirty flag only marks that a first, empty bind is pending until
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miritix.biz.widget.packa.CutCornerImageView;
import com.miritix.biz.widget.packa.CutCornerImageView2;
import com.ixrorex.chat.R;

public final class PopupCouponBinding extends PopupBaseBinding {

    /**
     * View id to slot for mapBindings; each number here must match the index cast in the private
     * constructor, or a ClassCastException or the wrong view follows.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags;

    public PopupCouponBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Thirteen slots: the root at 0 plus ids mapped to 1 through 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, VIEW_INDEXES));
    }

    private PopupCouponBinding(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Slot 0 holds the root RelativeLayout, which becomes rootLayout; every other slot is cast
        // to the type its field expects.
        super(bindingComponent, view,
                (ImageView) bindings[1],
                (LinearLayout) bindings[10],
                (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[0],
                (CutCornerImageView) bindings[5],
                (CutCornerImageView2) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[8]);
        // Unused view; the cast still checks its type
        ImageView starIcon = (ImageView) bindings[2];
        dirtyFlags = -1L;
        // Clears rootLayout's tag once mapBindings has read it.
        rootLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        VIEW_INDEXES.put(R.id.iv_close, 1);
        VIEW_INDEXES.put(R.id.iv_star, 2);
        VIEW_INDEXES.put(R.id.tv_count_timer, 3);
        VIEW_INDEXES.put(R.id.rl_content, 4);
        VIEW_INDEXES.put(R.id.siv_background, 5);
        VIEW_INDEXES.put(R.id.siv_content, 6);
        VIEW_INDEXES.put(R.id.tv_coins, 7);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.tv_title, 8);
        VIEW_INDEXES.put(R.id.tv_num, 9);
        VIEW_INDEXES.put(R.id.ll_price, 10);
        VIEW_INDEXES.put(R.id.tv_price_now, 11);
        VIEW_INDEXES.put(R.id.tv_price_old, 12);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
    public final boolean setVariable(int variableId, Object variableObject) {
        // Ignores both arguments and reports success for any id.
        return true;
    }
}
