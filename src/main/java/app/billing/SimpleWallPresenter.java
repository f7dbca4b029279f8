/*
 * Loads and holds the popular users for one wall tag, and decides whether a banner goes on top.
 * loadData requests a list sized by pageSize and hands the result to WallLoadCallback, which
 * updates popularList, popularMap and the view and may then call loadBanner. Construction starts
 * the first load at once, and refresh restarts from loadType 1 and logs the action.
 */
package app.billing;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import app.banner2.BannerManager;
import app.config.StrategyManager;
import app.net.EventType;
import app.net.KeepAliveStrategy;
import io.reactivex.disposables.Disposable;
import app.url.BaseView2;
import api.AppRequests;
import com.miritix.biz.business.home.wall.simplewall.mvp.SimpleWallView;
import com.ov.base.log.PopularEvent;
import com.ov.base.strategy.Strategy;
import com.ov.network.biz.entity.CommonBean2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 这里是处理数据请求的
 */
public final class SimpleWallPresenter implements BaseView2 {
    public SimpleWallView view;
    public SimpleWallFragment fragment;
    /**
     * Number of users requested; it is reset to 20 on a first load and grows by 20 on each
     * load-more.
     */
    public int pageSize = 20;
    /**
     * Maps a user id to its entry in popularList; it is used to drop users already shown when a
     * longer list comes back.
     */
    public HashMap popularMap;
    public ArrayList popularList;
    public CommonBean2.IyhTag tag;

    public SimpleWallPresenter(@NonNull SimpleWallView view, @NonNull SimpleWallFragment fragment, @NonNull CommonBean2.IyhTag tag) {
        this.view = view;
        this.fragment = fragment;
        this.tag = tag;
        this.popularMap = new HashMap();
        this.popularList = new ArrayList();
        loadData(1, null);
    }

    /**
     * loadType 1 resets pageSize and 2 loads more; any other value keeps pageSize and counts as a
     * refresh. For example, a first load and then two load-mores request 20, 40 and 60.
     */
    public final void loadData(int loadType, RefreshCallback callback) {
        // False only for a load-more, and WallLoadCallback then skips loadBanner on success.
        boolean isRefreshManually = true;
        if (loadType == 2) {
            this.pageSize = this.pageSize + 20;
            isRefreshManually = false;
        } else if (loadType == 1) {
            this.pageSize = 20;
        }
        String clientCategory = this.tag.getClientCategory();
        String clientTag = this.tag.getClientTag();
        // 请求全部数据 推荐用户
        Disposable subscription = AppRequests.fetchPopularList(1, this.pageSize, clientTag, clientCategory, new WallLoadCallback(this, callback, isRefreshManually, loadType));
        this.fragment.getDipContainer().add(subscription);
    }

    /**
     * 只有当前标签是配置中第一个主播墙标签及其第一个子标签时才加载横幅,
     * 拿到非空数据后调用 view.setBannerData(list);
     */
    public final void loadBanner() {
        if (null == this.tag) {
            return;
        }
        Strategy mStrategy = StrategyManager.Holder.instance.getStrategy();
        if (mStrategy.isIsReviewPkg()) {
            return;
        }
        List<Strategy.BroadcasterWallTagListDTO> broadcasterWallTagList = mStrategy.getBroadcasterWallTagList();
        if (broadcasterWallTagList.isEmpty()) {
            return;
        }
        String clientCategory = this.tag.getClientCategory();
        if (TextUtils.isEmpty(clientCategory)) {
            return;
        }
        // Both checks run before the two results are combined, so an empty client tag or an empty
        // sub-tag list ends the method even when the category doesn't match.
        boolean appFirstTagCategory = clientCategory.equals(broadcasterWallTagList.get(0).getTagName());
        String clientTag = this.tag.getClientTag();
        if (TextUtils.isEmpty(clientTag)) {
            return;
        }
        List<String> subTagList = broadcasterWallTagList.get(0).getSubTagList();
        if (subTagList.isEmpty()) {
            return;
        }
        boolean appFirstTagTag = clientTag.equals(subTagList.get(0));
        if (appFirstTagCategory && appFirstTagTag) {
            BannerManager.INSTANCE.loadBanners(new ValueCallback() {
                @Override
                public final void onReceiveValue(Object value) {
                    List list = (List) value;
                    if (null == list || list.isEmpty()) {
                        return;
                    }
                    view.setBannerData(list);
                }
            });
        }
    }

    public final void refresh(RefreshCallback callback) {
        loadData(1, callback);
        // 统计
        PopularEvent event = new PopularEvent("refresh", tag.getServerTag());
        event.setExtData1(tag.getServerCategory());
        KeepAliveStrategy.log(EventType.PopularLookForEvent, event);
    }

}
