/*
 * Click handler for the message tab strip; it highlights the clicked tab and switches the owning
 * fragment's pager to it.
 */
package ui.message;

import app.recycler.OnItemClickCallback;

public final class MessageTabListener implements OnItemClickCallback {
    public final MessageFragment owner;

    public MessageTabListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        owner.tabAdapter.selectedPosition = position;
        owner.tabAdapter.notifyDataSetChanged();
        // The pager change then fires `onPageSelected`, which sets the same selection and
        // refreshes the adapter again.
        owner.selectTab((String) owner.titles.get(position));
    }
}
