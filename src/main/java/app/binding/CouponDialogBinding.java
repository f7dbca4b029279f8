/*
 * Binds a coupon dialog layout with a RelativeLayout root, mapping ten view slots but keeping none
 * of them as fields. It extends SimpleBaseBinding, which holds no view references, so the views
 * are only type-checked while the object is built. With no variables or expressions, a rebind just
 * clears dirtyFlags: the constructor marks one pending bind and executeBindings resets it to zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrorex.chat.R;

public final class CouponDialogBinding extends SimpleBaseBinding {

    /**
     * Assigns slots 1 to 9 by view id; slot 0 is left for the root.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags;

    public CouponDialogBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots cover the root at 0 and the nine ids registered in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, VIEW_INDEXES));
    }

    private CouponDialogBinding(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view);
        // Unused views; the casts still check their types
        ImageView closeIcon = (ImageView) bindings[3];
        ImageView priceIcon = (ImageView) bindings[7];
        RelativeLayout priceLayout = (RelativeLayout) bindings[6];
        TextView coinsText = (TextView) bindings[5];
        TextView countTimerText = (TextView) bindings[2];
        TextView discountText = (TextView) bindings[4];
        TextView priceNowText = (TextView) bindings[8];
        TextView priceOldText = (TextView) bindings[9];
        TextView titleText = (TextView) bindings[1];
        dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.ixrorex.chat.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings reports true because
        // dirtyFlags is 1.
        requestRebind();
    }

    static {
        VIEW_INDEXES.put(R.id.tv_title, 1);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.tv_count_timer, 2);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.iv_close, 3);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.tv_discount, 4);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.tv_coins, 5);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.rl_price, 6);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.iv_price, 7);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.tv_price_now, 8);
        VIEW_INDEXES.put(com.ixrorex.chat.R.id.tv_price_old, 9);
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
        // True from construction or invalidateAll until the next executeBindings, since only those
        // set or clear the flag.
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
        return true;
    }
}
