/*
 * On each page selection, stores the position minus one as the photo adapter's shared selected
 * index and redraws that adapter, so page 1 selects entry 0 and page 0 gives -1.
 */
package anchor;

import androidx.viewpager2.widget.ViewPager2;

import app.image2.ImageMediaAdapter;

/**
 * ViewPager 切换监听器
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DetailViewHolder holder;

    public PageChangeListener(DetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        ImageMediaAdapter.selectedIndex = position - 1;
        // Requires holder.photoAdapter to be assigned before any page is selected.
        holder.photoAdapter.notifyDataSetChanged();
    }
}
