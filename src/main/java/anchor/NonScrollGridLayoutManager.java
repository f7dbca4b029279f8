/*
 * Four-column grid layout manager that always reports it cannot scroll vertically, so its
 * RecyclerView does not take vertical scrolling itself.
 */
package anchor;

import androidx.recyclerview.widget.GridLayoutManager;

import com.miritix.base.view.BaseAty;

/**
 * 禁止纵向滚动的四列 GridLayoutManager
 */
public final class NonScrollGridLayoutManager extends GridLayoutManager {

    public NonScrollGridLayoutManager(BaseAty activity) {
        super(activity, 4);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
