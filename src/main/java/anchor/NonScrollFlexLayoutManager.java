/*
 * Flexbox layout manager that always reports it cannot scroll vertically, so its RecyclerView does
 * not take vertical scrolling itself.
 */
package anchor;

import com.miritix.base.view.BaseAty;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 禁止纵向滚动的 FlexboxLayoutManager
 */
public final class NonScrollFlexLayoutManager extends FlexboxLayoutManager {

    public NonScrollFlexLayoutManager(BaseAty activity) {
        super(activity);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
