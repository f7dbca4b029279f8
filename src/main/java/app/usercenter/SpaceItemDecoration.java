/*
 * Adds spacing around the items of a RecyclerView that uses a LinearLayoutManager. Each item gets
 * horizontalSpace on its sides and verticalSpace on top, and the last item also gets space on its
 * trailing edge. onDraw only calls the superclass.
 */
package app.usercenter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpace = 0;
    public int verticalSpace = 30;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();
        int position = parent.getChildAdapterPosition(view);
        int itemCount = layoutManager.getItemCount();
        int lastIndex = itemCount - 1;
        // Orientation 1 is LinearLayoutManager's vertical. With the defaults, every item gets top
        // 30 and sides 0, and the last item also gets bottom 30. Other items keep outRect's
        // incoming bottom.
        if (orientation == 1) {
            if (position == lastIndex) {
                outRect.bottom = verticalSpace;
            }

            outRect.set(horizontalSpace, verticalSpace, horizontalSpace, outRect.bottom);
        } else {
            // In a horizontal list the last item's right edge gets horizontalSpace, which adds
            // nothing with the default of 0.
            if (position == lastIndex) {
                outRect.right = horizontalSpace;
            }

            outRect.set(horizontalSpace, verticalSpace, outRect.right, verticalSpace);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }
}
