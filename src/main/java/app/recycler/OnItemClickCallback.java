/*
 * Receives the adapter position of a clicked item from ItemClickListener.
 */
package app.recycler;

public interface OnItemClickCallback {
    void onItemClick(int position);
}
