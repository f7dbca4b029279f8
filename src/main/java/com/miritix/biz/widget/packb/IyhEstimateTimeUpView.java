/*
 * A FrameLayout that inflates a "coin not enough" panel with a coin icon, a time-left label and a
 * recharge button, whose clicks go to MatchClickHandler. While it is alive it listens to
 * BlockedUsers.timeUpSubject through a StateCallback. timeLeft, timer and timeLeftText are shared
 * with CountdownTask and CountdownTextUpdater, which count down and write the label. Subscriptions
 * are cleared on detach and created again on the next attach.
 */
package com.miritix.biz.widget.packb;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.event.BlockedUsers;
import callback.StateCallback;
import app.loader.ResourceManager;
import app.match.callbacks.MatchClickHandler;
import io.reactivex.disposables.CompositeDisposable;
import app.ui.UiUtils;
import io.reactivex.disposables.Disposable;

import com.ixrorex.chat.R;

import java.util.Timer;

/**
 * 预估时间快到
 */
public class IyhEstimateTimeUpView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;

    public AppCompatTextView timeLeftText;
    public AppCompatTextView rechargeButton;
    public Context context;
    public IyhEstimateTimeUpView rootView;
    /**
     * Remaining count, lowered by one on each CountdownTask tick; once it goes below zero the
     * countdown ends.
     */
    public long timeLeft;
    /**
     * Not assigned in this class; CountdownTask cancels it when timeLeft goes negative.
     */
    public Timer timer; // 定时器

    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public final CompositeDisposable timerSubscriptions = new CompositeDisposable();
    
    public interface TimeStateListener {}
    public TimeStateListener timeStateListener;
    
    public final void initView(Context context) {
        this.context = context;
        this.rootView = this;

        // Inflated with no parent, so the XML root's layout params are dropped; addView below
        // gives it FrameLayout's default MATCH_PARENT in both directions.
        View inflateView = LayoutInflater.from(context).inflate(R.layout.view_este, null, false);

        timeLeftText = inflateView.findViewById(R.id.time_left);
        rechargeButton = inflateView.findViewById(R.id.recharge);
        TextView tvCoinNotEnough = inflateView.findViewById(com.ixrorex.chat.R.id.title);
        tvCoinNotEnough.setText(ResourceManager.INSTANCE.getString("coin_not_enough"));
        AppCompatImageView ivCoin = inflateView.findViewById(R.id.ic_coins);
        ivCoin.setImageDrawable(ResourceManager.INSTANCE.loadImage(getContext(), "iyh_ic_recharge_coin.png"));
        
        inflateView.findViewById(R.id.bg).setBackground(
                UiUtils.createRoundedDrawable(getContext(), Color.WHITE, 10)
        );

        Disposable viewModelHolder = BlockedUsers.timeUpSubject.subscribe(
                new StateCallback(this, 2)
        );
        subscriptions.add(
                viewModelHolder
        );
        // 充值按钮点击事件
        rechargeButton.setOnClickListener(new MatchClickHandler(this, 3));

        addView(inflateView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After construction the set already holds the subscription made in initView, so the first
        // attach adds nothing. A detach clears it to size 0, so a later attach subscribes once
        // more instead of twice.
        if (subscriptions.size() == 0) {
            subscriptions.add(BlockedUsers.timeUpSubject.subscribe(new StateCallback(this, 2)));
        }
    }

    /**
     * initView runs only from the constructors, so subscriptions cleared here are created
     * again in onAttachedToWindow if the view is attached a second time.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (timerSubscriptions != null) {
            timerSubscriptions.clear();
        }
        super.onDetachedFromWindow();
    }

    public IyhEstimateTimeUpView(@NonNull Context context) {
        super(context);
        initView(context);
    }
    public IyhEstimateTimeUpView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public IyhEstimateTimeUpView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public void setmTimeStateListener(TimeStateListener listener) {
        timeStateListener = listener;
    }

}
