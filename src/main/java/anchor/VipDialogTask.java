/*
 * Debounced click listener that asks the holder's presenter to open the VIP dialog, which appears
 * only once subscription data exists.
 */
package anchor;

public final class VipDialogTask extends com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener {

    public final DetailViewHolder view;

    public VipDialogTask(DetailViewHolder view) {
        super();
        this.view = view;
    }

    @Override
    public final void onDebouncingClick(android.view.View v) {
        this.view.presenter.openVipDialog();
    }
}
