/*
 * Lays out the incoming-call card from one inflated layout, holding references to its name, age,
 * country, avatar, tip, hang-up and pick-up views. The owning activity fills it through the
 * setters. Pick-up and hang-up clicks go to listeners that get this view and the code 0. When the
 * strategy marks a review package, the coin tip is hidden.
 */
package com.miritix.biz.business.call.oncall.mvp;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.account.AccountManager;
import app.call.ui.ButtonClickListener;
import app.call.ui.CallPresenter;
import app.call.ui.DialogActionClickListener;
import app.config.StrategyManager;
import app.loader.ResourceManager;
import app.url.BaseView2;

import com.miritix.base.view.BaseAty;
import com.miritix.base.view.widget.IyhRoundImageView;
import com.ixrorex.chat.R;

public class OnCallView extends FrameLayout {

    public BaseAty activity;

    public TextView nickNameView;
    public TextView ageView;
    public TextView countryView;
    public IyhRoundImageView avatarView;
    public ImageView hangupView;
    public TextView tipView;
    public FrameLayout pickupView;
    public CallPresenter presenter;

    public OnCallView(@NonNull BaseAty activity) {
        super(activity);
        this.activity=activity;
        // Inflating with this as the parent attaches the layout to the view, so rootView is this
        // FrameLayout and the lookups below search its children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.new_activity_on_cal, this);
        nickNameView = rootView.findViewById(R.id.nickname);
        ageView = rootView.findViewById(R.id.age);
        countryView = rootView.findViewById(R.id.country);
        ImageView backgroundView = rootView.findViewById(R.id.background);
        avatarView = rootView.findViewById(R.id.avatar);
        hangupView = rootView.findViewById(R.id.hangup);
        tipView = rootView.findViewById(R.id.tv_tips);
        pickupView = rootView.findViewById(R.id.pickup);
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            // INVISIBLE rather than GONE keeps the tip's space, so the rest of the layout does not
            // shift.
            tipView.setVisibility(INVISIBLE);
        }
        pickupView.setOnClickListener(new ButtonClickListener(this, 0));
        hangupView.setOnClickListener(new DialogActionClickListener(this, 0));
    }

    public void setNickName(String nickName) {
        nickNameView.setText(nickName);
    }

    public void setAge(int age) {
        ageView.setText(age + "");
    }

    public void setBackground(String backgroundUrl) {
    }

    /**
     * Takes the broader BaseView2 type but casts it to CallPresenter, so any other implementation
     * throws ClassCastException here.
     */
    public void setPresenter(BaseView2 presenter) {
        this.presenter = (CallPresenter) presenter;
    }

    /**
     * Builds "<tip1> <N coins> <tip2>", with only the coin amount carrying the orange
     * TipClickableSpan. The text is appended to whatever the tip view already holds, so a second
     * call adds a second sentence.
     */
    public void setTip( int coins){
        String tip1=ResourceManager.INSTANCE.getString("call_tips_1")+" ";
        String tip2=" "+ResourceManager.INSTANCE.getString("call_tips_2");
        int ciontes=coins;
        if (AccountManager.isVip2()) {
            // VIP2 accounts see a 10% lower price, truncated by the int cast: 55 coins gives 49.5,
            // shown as 49.
            ciontes=(int) (0.9 * coins);

        }
        String tip5= ciontes+" coins";
        SpannableString content = new SpannableString(tip5);
        content.setSpan(new TipClickableSpan(), 0, tip5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipView.append(tip1);
        tipView.append(content);
        tipView.append(tip2);
    }

    public void setTip(String tip){
        tipView.setText(tip);
    }

    public void setTipColor(int color){
        tipView.setTextColor(color);
    }

}
