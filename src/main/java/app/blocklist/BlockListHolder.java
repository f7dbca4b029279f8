/*
 * Routes child-view clicks in a block-list adapter to the handler the presenter currently holds,
 * picking the action by the id of the clicked view.
 */
package app.blocklist;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixrorex.chat.R;
import com.ov.network.biz.entity.CommonBean2;

/**
 * Clicks inside a blocked-user row: restore asks to unblock, the rest of the row opens the profile.
 */
public final class BlockListHolder implements OnItemChildClickListener {

  public final BlockListView2 presenter;

  public BlockListHolder(BlockListView2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    BlockListView handler = presenter.getMClickHandler();
    // Clicks are ignored while the presenter returns no handler.
    if (handler == null) {
      return;
    }
    // The item is read by position from the adapter passed in, so it is the entry for the row that
    // was clicked.
    CommonBean2.BlockListBean item = (CommonBean2.BlockListBean) adapter.getItem(position);
    if (view.getId() == R.id.llRestore) {
      handler.confirmUnblock(item);
    } else {
      handler.openProfile(item);
    }
  }
}
