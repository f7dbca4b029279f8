/*
 * Builds a wall tab in its constructor: one SimpleWallFragment per sub-tag, or one page carrying
 * the tag itself when there are none. The pages go to the view's pager through an adapter bound to
 * the fragment's child fragment manager and lifecycle. A TabLayoutMediator then names each tab.
 */
package app.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.miritix.biz.business.home.wall.tabwall.mvp.TabWallView;
import com.ov.network.biz.entity.CommonBean2;

import java.util.ArrayList;
import java.util.List;

import app.base.FragmentListAdapter;
import app.billing.SimpleWallFragment;
import app.url.BaseView2;
import app.wall.TabWallFragment;

/**
 * One wall tab: a page per sub-tag (or one page for the tag itself when it has none), shown in
 * the tab view's pager with the sub-tags as its tab titles.
 */
public final class TabWallPresenter implements BaseView2 {
    public final TabWallFragment fragment;
    public final TabWallView view;
    public final CommonBean2.IyhTag tag;
    public final List<String> subTags;
    public final ArrayList<Fragment> pages = new ArrayList<>();

    public TabWallPresenter(TabWallFragment fragment, TabWallView view, CommonBean2.IyhTag tag, List<String> subTags) {
        this.fragment = fragment;
        this.view = view;
        this.tag = tag;
        // A null list becomes an empty one, so isEmpty and get below need no null checks.
        this.subTags = subTags == null ? new ArrayList<>() : subTags;
        if (this.subTags.isEmpty()) {
            SimpleWallFragment page = new SimpleWallFragment();
            page.wallTag = tag;
            pages.add(page);
        } else {
            for (String subTag : this.subTags) {
                SimpleWallFragment page = new SimpleWallFragment();
                // Each page keeps the tag's client and server categories and uses the sub-tag for
                // both remaining fields. For example, sub-tags "a" and "b" give two pages.
                page.wallTag = new CommonBean2.IyhTag(tag.getClientCategory(), tag.getServerCategory(), subTag, subTag);
                pages.add(page);
            }
        }
        view.viewPager.setAdapter(new FragmentListAdapter(fragment.getChildFragmentManager(), fragment.getLifecycle(), pages));
        new TabLayoutMediator(view.tabLayout, view.viewPager, (tab, position) -> {
            // With no sub-tags the single tab takes the tag's client category. A null or empty
            // title shows as empty text.
            String title = this.subTags.isEmpty() ? tag.getClientCategory() : this.subTags.get(position);
            tab.setText(TextUtils.isEmpty(title) ? "" : title);
        }).attach();
    }
}
