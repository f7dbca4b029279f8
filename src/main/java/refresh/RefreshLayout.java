package refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import app.refresh.RefreshListener;

/** The app's pull-to-refresh layout: a SmartRefreshLayout that takes the app's own listeners. */
public class RefreshLayout extends SmartRefreshLayout {

    /** Told when the user pulls for more. */
    public interface LoadMoreListener {
        void loadMore();
    }

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A spinner above the list while it refreshes and below it while it loads more: the layout
     * returns to idle (and takes the next pull) only through its header and footer.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setRefreshHeader(new RefreshHeaderWrapper(new ProgressBar(getContext())));
        setRefreshFooter(new RefreshFooterWrapper(new ProgressBar(getContext())));
    }

    public void setRefreshListener(RefreshListener listener) {
        setOnRefreshListener(layout -> listener.onRefresh(this));
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        setOnLoadMoreListener(layout -> listener.loadMore());
    }

    /** Turns pull-to-refresh on. */
    public void setupRefresh() {
        setEnableRefresh(true);
    }
}
