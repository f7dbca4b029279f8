package anchor;

public final class VipDialogTask extends com.blankj.utilcode.util.c_2 {

    public final DetailViewHolder view;

    public VipDialogTask(DetailViewHolder view) {
        super(null);
        this.view = view;
    }

    /**
     * Opens the VIP dialog through the presenter; does nothing without subscription data.
     */
    @Override
    public final void a() {
        this.view.presenter.openVipDialog();
    }
}
