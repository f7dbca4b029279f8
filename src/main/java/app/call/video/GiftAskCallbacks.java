/*
 * A single object serves three callback interfaces. The callback that fires decides how the
 * untyped target is read, so each caller must supply a target that matches its use.
 */
package app.call.video;

import androidx.recyclerview.widget.RecyclerView;

import com.miritix.biz.business.home.message.calllog.CallLogFgm;
import com.miritix.biz.widget.packb.IyhGiftAskView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import anchor.DetailViewHolder;
import app.image2.ImageMediaAdapter;
import app.recycler.OnItemClickCallback;
import app.refresh.RefreshListener;

/**
 * Each callback casts target to a different type: CallLogFgm for refresh, DetailViewHolder for
 * item clicks.
 */
public final class GiftAskCallbacks implements IyhGiftAskView.VisibilityListener, OnItemClickCallback, RefreshListener {

    public final Object target;

    public GiftAskCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        // Hands the refresh to a static helper on the fragment, passing the layout that is
        // refreshing.
        CallLogFgm.refreshFromLayout((CallLogFgm) target, smartRefreshLayout);
    }

    @Override
    public void onItemClick(int pos) {
        DetailViewHolder holder = (DetailViewHolder) target;
        RecyclerView.Adapter adapter = holder.photoAdapter;
        // If the holder has no photo adapter, the click is ignored.
        if (adapter != null) {
            // The selection lives in a static field, so every ImageMediaAdapter instance sees it.
            ImageMediaAdapter.selectedIndex = pos;
            adapter.notifyDataSetChanged();
            // The pager page is one ahead of the list position; for example, tapping item 0
            // selects page 1.
            holder.bannerView.getViewPager2().setCurrentItem(pos + 1);
        }
    }
}
