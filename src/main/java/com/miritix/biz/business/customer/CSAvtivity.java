/*
 * Customer-service FAQ screen on the MVP base: onCreate sets up the toolbar, back and VIP-service
 * buttons and logs a "faq" show event. loadData asks the model for the service info through
 * CSInfoCallback, which receives the view. The result arrives in showCsInfo, which puts it in the
 * list and attaches a vertical RecyclerView with CsAdapter. The adapter's scroll callback keeps
 * the newest message in view.
 */
package com.miritix.biz.business.customer;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.evaluation.ActionClickListener;
import app.customer.CSInfoCallback;
import app.customer.CSPresenter;
import app.loader.ResourceManager;
import app.net.EventType;
import app.net.KeepAliveStrategy;
import androidx.core.content.ContextCompat;
import app.ui.StatusBarUtils;
import app.usercenter.SpaceItemDecoration;
import app.vip.ui.VipServiceClickListener;

import com.miritix.base.App;
import com.miritix.base.mvp.BaseMvpActivity;
import com.miritix.base.mvp.BasePresenter;
import com.miritix.biz.business.customer.contract.CSContract;
import com.miritix.biz.business.customer.mode.CSModeImpl;
import com.ov.base.log.PartyTrack;
import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

import java.util.ArrayList;

public class CSAvtivity extends BaseMvpActivity<CSPresenter, CSModeImpl> implements CSContract.CSView {

    public ImageView backView;
    public RecyclerView recyclerView;
    public CsAdapter csAdapter;
    /**
     * Shared with CsAdapter, which later appends questions and answers to the same list.
     */
    public ArrayList<Object> list = new ArrayList<>();
    public AppCompatImageView coinView;

    @Override
    public void loadData() {
        // The load is skipped when the presenter has no attached view, so no callback is made for
        // a screen that has gone.
        BasePresenter presenter = mPresenter;
        CSContract.CSView view = (CSContract.CSView) presenter.getView();
        if (view != null) {
            ((CSContract.CSModel) presenter.mModel).LaodCSInfo(new CSInfoCallback(view));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs_layout);
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        StatusBarUtils.setStatusBarColor2(CSAvtivity.this, ContextCompat.getColor(App.instance,R.color.color_F7F7F7));
        recyclerView = findViewById(R.id.cs_rc);
        backView = findViewById(R.id.iv_back);
        coinView = (AppCompatImageView)findViewById(R.id.iv_cs_coin);
        backView.setImageDrawable(ResourceManager.INSTANCE.loadImage(this,"iyh_ic_back_3.png"));
        //可设置为自动镜像
        backView.getDrawable().setAutoMirrored(true);
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(ResourceManager.INSTANCE.getString("customer_service"));
        backView.setOnClickListener(new ActionClickListener(this, 1));
        coinView.setOnClickListener(new VipServiceClickListener());
        // Logs a "show" event tagged "faq" each time the screen is created.
        KeepAliveStrategy.log(EventType.TppGlobalEvent,new PartyTrack("show", "", "", "", "", "", "faq"));
    }

    @Override
    public void showCsInfo(CommonBean.CsInfo csInfo) {
        list.add(csInfo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getTopActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        csAdapter = new CsAdapter(list, new CsAdapter.CsItemListener() {
            @Override
            public void onScrollToBottom(int what) {
                // Jumps to the last item through the layout manager made above, whatever position
                // value the callback passes.
                linearLayoutManager.scrollToPositionWithOffset(csAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        });
        recyclerView.setAdapter(csAdapter);
    }

}
