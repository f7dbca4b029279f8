package refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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
