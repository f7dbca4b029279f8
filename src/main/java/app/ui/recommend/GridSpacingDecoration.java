/*
 * Adds spacing around RecyclerView items laid out in columns, using each item's column and row
 * from a GridLayoutManager or StaggeredGridLayoutManager. Column offsets are split so that
 * neighbouring columns are separated by one `spacing` gap. With `includeEdge`, the outer edges,
 * the first row's top and every item's bottom also get `spacing`. Without it, only the gaps
 * between items are set. For staggered grids no row index exists, so the first row is judged by
 * adapter position. The fields `spanCount` and `firstTopIndex` carry state from one call to the
 * next.
 */
package app.ui.recommend;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Position of the first full-span item among the first `spanCount` positions, or -1 until one
     * is seen. It is set at most once and never reset, so later layouts reuse it.
     */
    public int firstTopIndex = -1;
    public int spacing = 15;
    public boolean includeEdge = true;

    /**
     * Set on each call for grid and staggered layouts; with any other layout manager it keeps the
     * value from the previous call.
     */
    public int spanCount;

    public GridSpacingDecoration() {
    }

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = state.getItemCount();
        int itemPosition;
        // A view without an adapter position (-1), or one past the state's item count, gets no
        // offsets, and outRect keeps what it was given.
        if ((itemPosition = parent.getChildAdapterPosition(view)) >= 0 && itemPosition <= count - 1) {
            int spanSize;
            int spanIndex;
            int spanGroupIndex = -1;
            boolean isFullSpan = false;

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
                int gridSpanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                spanSize = lookup.getSpanSize(itemPosition);
                // Number of items that fit in one row at this item's span size
                spanCount = gridSpanCount / spanSize;
                // Turns the grid span index into a column index among items of this size. For
                // example, with 4 spans and span size 2, span index 2 becomes column 1 of 2.
                spanIndex = lookup.getSpanIndex(itemPosition, gridSpanCount) / spanSize;
                // The row number. It stays -1 for the other layout managers, which sends them to
                // the `firstTopIndex` logic below.
                spanGroupIndex = (lookup.getSpanGroupIndex(itemPosition, gridSpanCount));
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams());
                spanIndex = lp.getSpanIndex();
                isFullSpan = lp.isFullSpan();
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            } else {
                spanIndex = 0;
            }

            int pos = itemPosition;

            if (includeEdge) {
                if (isFullSpan) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    // Worked example with spacing 15 and spanCount 3: columns 0, 1 and 2 get
                    // left/right 15/5, 10/10 and 5/15, so every inner gap is 5+10=15 and both
                    // outer edges get 15.
                    outRect.left = spacing - spanIndex * spacing / spanCount;
                    outRect.right = (spanIndex + 1) * spacing / spanCount;
                }
                if (spanGroupIndex > -1) {
                    // Only items in row 0 get top spacing here; every other row relies on the
                    // bottom spacing of the row above.
                    if (spanGroupIndex < 1 && pos < spanCount) {
                        outRect.top = spacing;
                    }
                } else {
                    //初始化顶部间距
                    if (firstTopIndex == -1 && pos < spanCount && isFullSpan) {
                        //第一行整行的位置
                        firstTopIndex = pos;
                    }
                    //后续行中整行不需要间距且没达到第一行
                    if ((firstTopIndex == -1 || pos < firstTopIndex) && pos < spanCount) {
                        outRect.top = spacing;
                    }
                }

                // Every item gets bottom spacing in this mode, including full-span items and the
                // last row.
                outRect.bottom = spacing;
            } else {
                if (isFullSpan) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    // Worked example with spacing 15 and spanCount 3: left/right become 0/10, 5/5
                    // and 10/0, so inner gaps are 15 and outer edges are 0.
                    outRect.left = spanIndex * spacing / spanCount;
                    outRect.right = spacing - (spanIndex + 1) * spacing / spanCount;
                }
                if (spanGroupIndex > -1) {
                    if (spanGroupIndex < 1) {
                        // First-row grid items get no top offset, and this mode sets no bottom at
                        // all.
                        return;
                    }
                    outRect.top = spacing;
                } else {
                    //初始化顶部行间距
                    if (firstTopIndex == -1 && pos < spanCount && isFullSpan) {
                        //第一行整行的位置
                        firstTopIndex = pos;
                    }
                    //第一项或者整行全占，否则小于第一行起始标志，在第一行下面求top间距
                    if (pos >= spanCount || (isFullSpan && pos != 0) || (firstTopIndex != -1 && pos != 0)) {
                        // Top spacing goes to positions past the first `spanCount`, to any
                        // full-span item other than position 0, and, once a full-span first-row
                        // item has been recorded, to every position except 0.
                        outRect.top = spacing;
                    }
                }
            }
        }
    }
}
