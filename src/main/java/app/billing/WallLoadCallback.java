/*
 * Applies a popular-user response to the presenter's list and to the wall view, according to the
 * load type it was created with. A first load (type 1) replaces popularList and popularMap and
 * sets the view's data. A load-more (type 2) drops users already held, appends the rest and ends
 * the load-more state. Failures and unusable responses report false to the refresh callback, and
 * loadBanner follows every error and every success except a load-more.
 */
package app.billing;

import android.webkit.ValueCallback;

import app.banner.AnchorWallAdapter;
import app.common.ResponseHandler;
import app.listener.PopularAnchorPoller;
import com.miritix.biz.business.home.wall.simplewall.mvp.SimpleWallView;
import com.ov.network.biz.entity.CommonBean2;
import com.ov.network.biz.entity.RespBody;

import java.util.ArrayList;

public final class WallLoadCallback extends ResponseHandler {
    public final SimpleWallPresenter presenter;
    public final ValueCallback callback;
    /**
     * True unless this is a load-more; when false, onSuccess ends early, before loadBanner.
     */
    public final boolean refreshMode;
    public final int loadType;

    public WallLoadCallback(SimpleWallPresenter presenter, RefreshCallback callback, boolean refreshMode, int loadType) {
        this.presenter = presenter;
        this.callback = callback;
        this.refreshMode = refreshMode;
        this.loadType = loadType;
    }

    @Override
    public final void onError(Throwable error) {
        if (callback != null) {
            callback.onReceiveValue(false);
        }
        this.presenter.loadBanner();
    }

    @Override
    public final void onSuccess(Object data) {
        RespBody body = (RespBody) data;
        if (body == null) {
            if (this.callback != null) {
                this.callback.onReceiveValue(false);
            }
            if (!refreshMode) {
                return;
            }
        } else if (body.getCode() == 0 && body.getData() != null) {
            SimpleWallPresenter presenter = this.presenter;
            ArrayList list = (ArrayList) body.getData();
            if (this.loadType != 1) {
                if (this.loadType == 2) {
                    // 去掉已经在列表中的用户
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (presenter.popularMap.containsKey(((CommonBean2.IyhAnchorPopular) list.get(i)).getUserId())) {
                            list.remove(list.get(i));
                        }
                    }
                    presenter.popularList.addAll(list);
                    // Cleared here and rebuilt from the whole popularList below, outside the
                    // adapter check, so that it again holds every id in popularList.
                    presenter.popularMap.clear();
                    SimpleWallView view = presenter.view;
                    AnchorWallAdapter adapter = view.adapter;
                    if (adapter != null) {
                        if (!list.isEmpty()) {
                            // New rows go after the existing ones: with 20 items and 15 new users,
                            // positions 20 to 34 are inserted.
                            int size = adapter.items.size();
                            adapter.items.addAll(list);
                            adapter.notifyItemRangeInserted(size, list.size());
                        }
                        PopularAnchorPoller.Holder.instance.recordShown(view.pageKey, list);
                        // the poller is handed the rows shown once the longer list is laid out
                        view.recyclerView.post(view::refreshVisibleItems);
                        // An empty list here means the response added no new user, so no further
                        // pages are offered.
                        if (list.isEmpty()) {
                            view.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            view.refreshLayout.finishLoadMore();
                        }
                    }
                    for (CommonBean2.IyhAnchorPopular popular : (ArrayList<CommonBean2.IyhAnchorPopular>) presenter.popularList) {
                        presenter.popularMap.put(popular.getUserId(), popular);
                    }
                }
            } else {
                // A first load discards the previous list and map, then takes the response as it
                // is, with no de-duplication.
                presenter.popularMap.clear();
                presenter.popularList.clear();
                presenter.popularList.addAll(list);
                for (CommonBean2.IyhAnchorPopular popular : (ArrayList<CommonBean2.IyhAnchorPopular>) presenter.popularList) {
                    presenter.popularMap.put(popular.getUserId(), popular);
                }
                presenter.view.setData(list);
            }
            if (!refreshMode) {
                return;
            }
        } else {
            if (this.callback != null) {
                this.callback.onReceiveValue(false);
            }
            if (!refreshMode) {
                return;
            }
        }
        this.presenter.loadBanner();
    }
}
