/*
 * Builds the simple wall screen: it picks a server label from the wall tag, creates the wall view
 * and wires a presenter to it, whose constructor already starts the first page load. Each resume
 * refreshes the rows currently visible.
 */
package app.billing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseFragment;
import com.miritix.biz.business.home.wall.simplewall.mvp.SimpleWallView;
import com.ov.network.biz.entity.CommonBean2;

public class SimpleWallFragment extends BaseFragment {
    public CommonBean2.IyhTag wallTag;

    public SimpleWallView wallView;

    @NonNull
    @Override
    public final String getPageName() {
        return "SimpleWallFgm";
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 默认的
        if (null == wallTag) {
            wallTag = new CommonBean2.IyhTag("", "", "", "");
        }
        // 选择服务器标签
        String serverCategory;
        // The server category wins, and an empty one falls back to the server tag; for example,
        // category "" and tag "hot" give "hot".
        if (TextUtils.isEmpty(wallTag.getServerCategory())) {
            serverCategory = wallTag.getServerTag();
        } else {
            serverCategory = wallTag.getServerCategory();
        }
        wallView = new SimpleWallView(getContext(), serverCategory);
        // 这里设置Presenter 初始化获取数据
        SimpleWallPresenter presenter = new SimpleWallPresenter(wallView, this, wallTag);
        wallView.setPresenter(presenter);
        return wallView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 刷新
        if (null != wallView) {
            wallView.refreshVisibleItems();
        }
    }
}
