package com.miritix.biz.business.customer;

import android.content.Intent;

import app.cache.GiftSendRequester;
import app.config.StrategyManager;
import app.recycler.OnItemClickCallback;
import app.tracking.ClickTracker;

import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean;

import java.util.List;
import java.util.UUID;

public final class FaqItemClickListener implements OnItemClickCallback {
    public final CsAdapter.CsViewHolder owner;
    public final Object csInfo;

    public FaqItemClickListener(CsAdapter.CsViewHolder owner, Object csInfo) {
        this.owner = owner;
        this.csInfo = csInfo;
    }

    @Override
    public void onItemClick(int childPosition) {
        // A URL wins over the question text, so even the two special questions are opened as links
        // when they carry one.
        if(((CommonBean.FaqInfo)((CommonBean.CsInfo)this.csInfo).getFaqInfoList().get(childPosition)).getToUrl() != null){
            // Each click gets a fresh random push id, passed with the "faq" source to the tracker.
            String pushId = UUID.randomUUID().toString();
            ClickTracker.trackAndOpen(App.getTopActivity(),((CommonBean.FaqInfo)((CommonBean.CsInfo)this.csInfo).getFaqInfoList().get(childPosition)).getToUrl(),pushId,"faq");
        }else if(((CommonBean.FaqInfo)((CommonBean.CsInfo)this.csInfo).getFaqInfoList().get(childPosition)).getQuestion().equals("*  Other questions")){
            GiftSendRequester.startConversation(StrategyManager.Holder.instance.getStrategy().getUserServiceAccountId(),"VIP Service");
        }else if(((CommonBean.FaqInfo)((CommonBean.CsInfo)this.csInfo).getFaqInfoList().get(childPosition)).getQuestion().equals("*  I have suggestions")){
            Intent intent = new Intent(App.getTopActivity(), SubMitActivity.class);
            App.getTopActivity().startActivity(intent);
        }else {
            final CsAdapter csAdapter = this.owner.adapter;
            final List<Object> items = csAdapter.items;
            // The user bubble drops every "*" and trims the text, for example "*  How to pay?"
            // becomes "How to pay?".
            items.add(new CommonBean.UserEventHandle(((CommonBean.FaqInfo)((CommonBean.CsInfo) csInfo).getFaqInfoList().get(childPosition)).getQuestion().replace("*","").trim()));
            // Each insertion is announced right after it is added, so the adapter position is
            // always the current last index.
            csAdapter.notifyItemInserted(items.size() - 1);

            items.add(new CommonBean.AnswerInfo((CommonBean.FaqInfo) ((CommonBean.CsInfo) csInfo).getFaqInfoList().get(childPosition)));
            csAdapter.notifyItemInserted(items.size() - 1);

            final CsAdapter.CsItemListener listener = csAdapter.listener;
            listener.onScrollToBottom(items.size() - 1);

        }
    }
}
