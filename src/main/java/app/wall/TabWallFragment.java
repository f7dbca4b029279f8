/*
 * Fragment that builds a tab wall view and a presenter for it. The tag and tag list fields are
 * read when the view is created, so they have to be set beforehand; if no tag is set, a "Popular"
 * tag is used, and tags may stay null.
 */
package app.wall;

import com.ov.network.biz.entity.CommonBean2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.base.BaseFragment;
import app.presenter.TabWallPresenter;

import com.miritix.biz.business.home.wall.tabwall.mvp.TabWallView;
import com.ov.network.biz.entity.CommonBean2.IyhTag;

import java.util.List;

public class TabWallFragment extends BaseFragment {

    public TabWallView tabWallView;

    public CommonBean2.IyhTag iyhTag;

    public List<String> tags;

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default is kept in the field, so any later recreation of the view reuses the same
        // tag.
        if (iyhTag == null) {
            iyhTag = new CommonBean2.IyhTag("Popular", "", "", "");
        }
        tabWallView = new TabWallView(getContext());
        TabWallPresenter presenter = new TabWallPresenter(this, tabWallView, iyhTag, tags);
        // The view gets its presenter before it is returned, and every onCreateView builds a new
        // view and presenter.
        tabWallView.setPresenter(presenter);
        return tabWallView;
    }
}
