/*
 * Forwards a click on an item to the holder's callback with the position captured at bind time.
 * The callback is read at click time, and a null callback ignores the click.
 */
package app.recycler;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final BaseListAdapter.ItemViewHolder holder;
    public final int position;

    public ItemClickListener(BaseListAdapter.ItemViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        BaseListAdapter.ItemViewHolder itemViewHolder = holder;
        int pos = position;
        OnItemClickCallback callback = itemViewHolder.itemClickCallback;
        if (callback != null) {
            callback.onItemClick(pos);
        }
    }
}
