package anchor;

public final class CallTask extends com.blankj.utilcode.util.c_2 {

    public final DetailViewHolder view;

    public CallTask(DetailViewHolder view) {
        this.view = view;
    }

    /**
     * Runs presenter.startCall, which does nothing until user info has loaded.
     */
    @Override
    public final void a() {
        this.view.presenter.startCall();
    }
}
