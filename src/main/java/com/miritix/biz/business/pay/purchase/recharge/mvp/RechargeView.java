/*
 * Builds the recharge panel: it inflates a layout into itself, looks up the coin balance row,
 * banner, inducement area and goods list, and wires a vertical RecyclerView to a RechargeAdapter.
 * A presenter is attached later through setPresenter, and the panel is fed through setMyCoins for
 * the balance and setGoodsInfo for the list contents. Taps on goods go to a
 * RechargeGoodsClickListener holding this view, taps on the root view go to a ViewClickListener,
 * and taps on the content area go to a RechargeHelpClickListener.
 */
package com.miritix.biz.business.pay.purchase.recharge.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import goods.RechargeAdapter;
import app.loader.ResourceManager;
import flow.RechargeGoodsClickListener;
import app.recharge.flow.RechargeHelpClickListener;
import app.recharge.flow.RechargePresenter;
import app.url.BaseView2;
import app.listener.ViewClickListener;

import com.ixrorex.chat.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeView extends FrameLayout {
    public final static int DEFAULT_VALUE = 0;
    public RechargePresenter presenter;
    public TextView coinsLabel;
    public TextView coinsText;
    public LinearLayout coinLayout;
    public RecyclerView goodsRecycler;
    public AppCompatImageView bannerImage;
    public View inducementContent;
    public TextView inducementText;
    public View rootView;
    public View contentView;
    public RechargeAdapter adapter;
    public Context context;

    /**
     * Starting list handed to the adapter in the constructor; it is empty until items are set.
     */
    public ArrayList goodsList = new ArrayList();

    public RechargeView(@NonNull Context context) {
        super(context);
        this.context = context;
        View view;
        // Inflating with this view as parent attaches the layout's views to this FrameLayout, so
        // every findViewById below searches that inflated tree.
        view = LayoutInflater.from(getContext()).inflate(R.layout.activity_rchage, this);
        coinLayout = view.findViewById(R.id.ll_coin_layout);
        coinsLabel = view.findViewById(R.id.tv_recharge_coins_str);
        coinsText = view.findViewById(R.id.tv_recharge_coins);
        goodsRecycler = view.findViewById(R.id.recycler);
        bannerImage = view.findViewById(R.id.recharge_banner_img);
        inducementContent = view.findViewById(R.id.ll_induce_content);
        inducementText = view.findViewById(R.id.tv_induce_content);
        TextView timerText = view.findViewById(R.id.tv_timer);
        rootView = view.findViewById(R.id.root);
        contentView = view.findViewById(com.ixrorex.chat.R.id.content);

        // The adapter must exist before its click callback is set and before setGoodsInfo runs;
        // the null check there only guards the list update.
        adapter = new RechargeAdapter(context, goodsList);
        adapter.itemClickCallback = new RechargeGoodsClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        goodsRecycler.setLayoutManager(linearLayoutManager);
        goodsRecycler.setAdapter(adapter);

        rootView.setOnClickListener(new ViewClickListener(this, 2));
        contentView.setOnClickListener(new RechargeHelpClickListener());
    }

    public void setMyCoins(String coins) {
        coinsLabel.setVisibility(VISIBLE);
        // The label is a looked-up string plus a colon and a space, so a string of Coins gives the
        // label Coins: and the number goes in the separate coinsText view.
        String coinsStr = ResourceManager.INSTANCE.getString("user_center_coin_content") + ": ";
        coinsLabel.setText(coinsStr);
        coinsText.setText(coins);
    }

    public void setGoodsInfo(List<Object> list) {
        if (null != adapter) adapter.setItems(list);
    }

    public void setPresenter(BaseView2 view) {
        // Takes the general view type but casts it, so passing anything other than a
        // RechargePresenter throws ClassCastException.
        this.presenter = (RechargePresenter) view;
    }
}
