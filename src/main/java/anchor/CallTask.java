/*
 * Debounced click listener that starts a call through the presenter held by the given
 * DetailViewHolder.
 */
package anchor;

public final class CallTask extends com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener {

    public final DetailViewHolder view;

    public CallTask(DetailViewHolder view) {
        this.view = view;
    }

    @Override
    public final void onDebouncingClick(android.view.View v) {
        this.view.presenter.startCall();
    }
}
