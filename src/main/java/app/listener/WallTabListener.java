/*
 * Turns a tab click into a page change through selectTag; the resulting page change then moves the
 * tab highlight.
 */
package app.listener;

import app.recycler.OnItemClickCallback;

public final class WallTabListener implements OnItemClickCallback {
    public final WallFragment fragment;

    public WallTabListener(WallFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(int position) {
        this.fragment.selectTag(fragment.tags.get(position).getShowTitle());
    }
}
