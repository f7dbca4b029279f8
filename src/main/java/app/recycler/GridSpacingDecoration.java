/*
 * Gives grid items horizontal offsets by column. The first column gets edgeSpacing on the left,
 * the last gets it on the right, and inner edges get a third of gutterSpacing.
 */
package app.recycler;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int gutterSpacing = 30;
    public int edgeSpacing = 30;

    public GridSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        DisplayMetrics dm = parent.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int itemCount = parent.getChildCount();

        if (itemCount > 0) {
            // Columns are told apart by the item's adapter position modulo the span count
            int column = parent.getChildAdapterPosition(view) % spanCount;
            // With spanCount 3 and the defaults, position 3 is column 0 (left 30, right 10),
            // position 4 is column 1 (10, 10) and position 5 is column 2 (10, 30). spanCount must
            // not be 0.
            if (column == 0) {
                outRect.left = edgeSpacing;
                outRect.right = gutterSpacing / 3;
            } else if (column == spanCount - 1) {
                outRect.left = gutterSpacing / 3;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = (gutterSpacing / 3);
                outRect.right = gutterSpacing / 3;
            }
        }
    }
}
