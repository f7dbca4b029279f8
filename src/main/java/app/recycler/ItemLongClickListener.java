/*
 * Handles long presses on an item root without acting on them; returning false reports the long
 * press as not handled.
 */
package app.recycler;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseListAdapter.ItemViewHolder holder;

    public ItemLongClickListener(BaseListAdapter.ItemViewHolder holder, int position) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        holder.getClass();
        return false;
    }
}
