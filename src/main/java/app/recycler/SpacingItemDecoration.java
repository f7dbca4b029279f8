/*
 * Adds rightSpacing pixels to the right of every item. The superclass call first resets the other
 * offsets to zero, so no other spacing is added.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int rightSpacing;

    public SpacingItemDecoration(int rightSpacing) {
        this.rightSpacing = rightSpacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = rightSpacing;
    }
}
