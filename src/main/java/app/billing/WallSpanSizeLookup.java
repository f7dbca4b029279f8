/*
 * Gives banner rows a span of 2 and every other row a span of 1 in the wall grid.
 */
package app.billing;

import androidx.recyclerview.widget.GridLayoutManager;

import com.miritix.biz.business.home.wall.simplewall.mvp.SimpleWallView;
import com.ixrorex.chat.R;

public final class WallSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SimpleWallView view;

    public WallSpanSizeLookup(SimpleWallView view) {
        this.view = view;
    }

    @Override
    public final int getSpanSize(int position) {
        // view.adapter must be set before the grid asks for span sizes.
        return this.view.adapter.getItemViewType(position) == R.layout.item_ahor_wll_banner ? 2 : 1;
    }
}
