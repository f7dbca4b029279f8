/*
 * Turns a click in the header's list into a gift selection by casting the adapter item at that
 * position to MenuItem and passing it to the header presenter's onGiftSelected.
 */
package app.usercenter;

import app.menu.MenuItem;
import app.recycler.OnItemClickCallback;

public final class ItemClickListener implements OnItemClickCallback {

    public final UserCenterHeader presenter;

    @Override
    public void onItemClick(int position) {
        MenuItem item = (MenuItem) presenter.adapter.getItem(position);
        presenter.presenter.onGiftSelected(item);
    }

    public ItemClickListener(UserCenterHeader presenter) {
        this.presenter = presenter;
    }
}
