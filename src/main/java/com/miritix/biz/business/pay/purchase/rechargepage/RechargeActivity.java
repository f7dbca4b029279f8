/*
 * Runs the coin store screen as the view side of an MVP pair with RechargePresenter and
 * RechargeModeImpl. start opens the screen from the top activity and can tag it with a source.
 * onCreate sets up the toolbar, status bar, back button and goods list, and passes that source to
 * the presenter as pendingOrder. loadData asks the presenter for goods, and the presenter reports
 * back through showCoins, showGoodsInfo and showSubsInfo; both list methods edit the one adapter,
 * with goods replacing the list and subscription info adding at most one header row in front.
 */
package com.miritix.biz.business.pay.purchase.rechargepage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.DelegatingCallback;
import goods.RechargeAdapter;
import app.loader.ResourceManager;
import app.profile.ClickFinishListener;
import app.recharge.RechargePresenter;
import app.ui.StatusBarUtils;
import androidx.core.content.ContextCompat;

import com.miritix.base.App;
import com.miritix.base.mvp.BaseMvpActivity;
import com.miritix.biz.business.pay.purchase.rechargepage.contrat.RechargeContract;
import com.miritix.biz.business.pay.purchase.rechargepage.mode.RechargeModeImpl;
import com.ov.network.biz.entity.CommonBean.IyhStoreGoodsInfo;
import com.ov.network.biz.entity.NewSubsInfoBean;
import com.ov.network.biz.entity.UserVipInfoListBean;
import com.ixrorex.chat.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseMvpActivity<RechargePresenter, RechargeModeImpl> implements RechargeContract.RechargeViewContract {
    public final static int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public AppCompatTextView coinsText;
    public RecyclerView goodsRecycler;
    public RechargeAdapter adapter;

    /**
     * Uses whichever activity is on top both to build the intent and to launch it; a null or empty
     * source adds no extra, so onCreate falls back to its default tag.
     */
    public static void start(String from) {
        Intent intent = new Intent(App.getTopActivity(), RechargeActivity.class);
        if (from != null && from.length() != 0)
            intent.putExtra("new_pay_source", from);
        App.getTopActivity().startActivity(intent);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_layout);
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        StatusBarUtils.setStatusBarColor2(this, ContextCompat.getColor(App.instance, R.color.white));

        ((TextView) findViewById(R.id.toolbar_title)).setText(ResourceManager.INSTANCE.getString("coins_store"));

        // Any exception here, such as a presenter that is still null, is printed and skipped, so
        // the rest of the screen still builds.
        try {
            RechargePresenter presenter = mPresenter;
            // Default source tag used when the intent carries no source extra; any non-null extra
            // replaces it.
            String pendingOrder = "match_title";
            if (getIntent() != null) {
                String item = getIntent().getStringExtra("new_pay_source");
                if (item != null)
                    pendingOrder = item;
            }
            presenter.pendingOrder = pendingOrder;

        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton = findViewById(R.id.iv_back);
        backButton.setImageDrawable(ResourceManager.INSTANCE.loadImage(this, "iyh_ic_back_3.png"));
        // Auto-mirroring flips the back arrow in right-to-left layouts; the step is skipped when
        // no drawable was set.
        if (backButton.getDrawable() != null) {
            backButton.getDrawable().setAutoMirrored(true);
        }
        backButton.setOnClickListener(new ClickFinishListener(this, 2));

        coinsText = findViewById(R.id.recharge_cinos_tv);
        goodsRecycler = findViewById(R.id.recharge_rc);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getTopActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        goodsRecycler.setLayoutManager(linearLayoutManager);
        adapter = new RechargeAdapter(this, new ArrayList<>());
        goodsRecycler.setAdapter(adapter);
        adapter.itemClickCallback = new DelegatingCallback(this);
    }

    @Override
    public final void loadData() {
        mPresenter.loadGoods();
    }

    @Override
    public final void showCoins(int coins) {
        coinsText.setText(String.valueOf(coins));
    }

    @Override
    public final void showGoodsInfo(List<IyhStoreGoodsInfo> list) {
        // Edits the adapter's own list in place, so clearing it also drops any subscription header
        // added earlier: items [vip, g1, g2] with new goods [g3] become [g3]. This relies on
        // getItems returning the live list, as showSubsInfo does too.
        List<Object> originList = adapter.getItems();
        originList.clear();
        originList.addAll(list);
        adapter.setItems(originList);
    }

    @Override
    public final void showSubsInfo(NewSubsInfoBean subsInfoBean) {
        // Inserts the header only when goods are already shown and the first row is not a header
        // yet: [g1, g2] becomes [vip, g1, g2], and a second call leaves it unchanged. A call on an
        // empty list is dropped, so goods must arrive first.
        if (adapter != null && !adapter.getItems().isEmpty()) {
            if (!(adapter.getItems().get(0) instanceof UserVipInfoListBean)) {
                if (subsInfoBean != null) {
                    UserVipInfoListBean listBean = subsInfoBean.getFirstUserVipInfoListBean();
                    // No header is added when the bean holds no first VIP entry.
                    if (listBean == null) return;
                    adapter.getItems().add(0, listBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
