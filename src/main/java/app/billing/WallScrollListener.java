/*
 * Refreshes the wall's visible rows each time scrolling comes to rest, rather than while it moves.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miritix.biz.business.home.wall.simplewall.mvp.SimpleWallView;

public final class WallScrollListener extends RecyclerView.OnScrollListener {
    public final SimpleWallView view;

    public WallScrollListener(SimpleWallView view) {
        this.view = view;
    }


    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state triggers the refresh; the dragging and settling states are passed
        // over.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            view.refreshVisibleItems();
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only delegates to the base class; the scroll deltas are not used.
        super.onScrolled(recyclerView, dx, dy);
    }
}
