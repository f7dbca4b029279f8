/*
 * Builds the recommendation dialog's content. It inflates a layout into this frame, fills a
 * four-column grid with the given anchors, and passes this view to the anchor-click and
 * close-button listeners. It also starts a user-info load for the target user, with a dispatcher
 * that holds this view.
 */
package com.miritix.biz.business.call.calling.recommend.mvp;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recommend.GridSpacingDecoration;
import app.ui.recommend.RecommendAnchorAdapter;

import callback.AnchorClickListener;
import callback.CloseClickListener;
import callback.ReceiveValueDispatcher;

import app.user.UserInfoCache;

import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

import java.util.ArrayList;

public class RecommendView extends FrameLayout {

    public RecommendAnchorActivity activity;

    public ArrayList<CommonBean.IyhRecommend> anchors;

    public RecommendAnchorAdapter adapter;

    public String userName;

    public View rootView;

    public static final int DEFAULT_VALUE = 0;

    public RecommendView(@NonNull RecommendAnchorActivity context, ArrayList<CommonBean.IyhRecommend> anchors, String toUserId) {
        super(context);
        this.activity = context;
        this.anchors = anchors;
        // The load starts before inflation, but the title check below reads userName only once,
        // during construction. The name appears only if userName is already non-empty by then.
        UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(toUserId, false, new ReceiveValueDispatcher(this, 0));
        // With this view as a non-null root, inflate attaches the layout to it and returns the
        // root, so rootView is this frame.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_anchor_anchor_dialog_layout, this);
        TextView textView = rootView.findViewById(R.id.tvTip);
        TextView textView2 = rootView.findViewById(R.id.tip2);
        // DEFAULT_VALUE is 0, so the second tip is hidden when the list is null or empty.
        textView2.setVisibility((anchors == null || anchors.size() == DEFAULT_VALUE) ? View.GONE : View.VISIBLE);
        ImageView cloneImg = rootView.findViewById(R.id.closeImg);
        RecyclerView videoRecyclerView = rootView.findViewById(R.id.anchorRecyclerView);
        if (!TextUtils.isEmpty(userName)) {
            textView.setText(userName + " is not available now.");
        }
        // Four columns: for example, seven anchors make one full row and a second row of three.
        videoRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        videoRecyclerView.addItemDecoration(new GridSpacingDecoration());
        adapter = new RecommendAnchorAdapter();
        videoRecyclerView.setAdapter(adapter);

        adapter.listener = new AnchorClickListener(this);
        cloneImg.setOnClickListener(new CloseClickListener(this, 0));
        setAdapterDataToView(anchors);
    }

    /**
     * For a null or empty list, setNewData is skipped and the adapter keeps whatever data it
     * already had, which is none right after construction.
     */
    private void setAdapterDataToView(ArrayList<CommonBean.IyhRecommend> anchors) {
        if (adapter != null && anchors != null && anchors.size() > 0) {
            adapter.setNewData(anchors);
        }
    }
}
