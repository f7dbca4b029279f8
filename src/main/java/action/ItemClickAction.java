package action;

import anchor.DetailViewHolder;
import app.recycler.OnItemClickCallback;

/** Kind 1: a tap on the detail page's video strip; the presenter opens that video. */
public final class ItemClickAction implements OnItemClickCallback {
    public final Object target;
    public final int kind;

    public ItemClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        DetailViewHolder holder = (DetailViewHolder) target;
        holder.presenter.onVideoClicked(position, holder.videoAdapter.items.get(position));
    }
}
