/*
 * Keeps the tab strip in step with the pager when the selected page changes.
 */
package app.listener;

import androidx.viewpager.widget.ViewPager;

public final class WallPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final WallFragment fragment;

    public WallPageChangeListener(WallFragment f) {
        this.fragment = f;
    }

    @Override
    public void onPageSelected(int position) {
        // The position indexes tags directly because pages were built in tag order; selectTag then
        // returns early if the title is already current.
        this.fragment.selectTag(fragment.tags.get(position).getShowTitle());
        fragment.tabAdapter.selectedPosition = position;
        // Redraws every tab so the old highlight clears, then scrolls the strip so the selected
        // tab is visible.
        fragment.tabAdapter.notifyDataSetChanged();
        fragment.tabRecycler.scrollToPosition(position);
    }
}
