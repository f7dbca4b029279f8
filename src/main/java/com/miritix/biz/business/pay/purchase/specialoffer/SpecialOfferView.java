/*
 * Shows a small special-offer banner driven by callbacks from the shared SpecialOfferManager
 * singleton. Construction inflates the layout, loads a translucent dark drawable into the right
 * icon, and adds the view to the manager's listener list. Each onError call shows the banner when
 * goods info exists and updates the countdown text, while onSuccess hides it. Registration is
 * undone by dismiss or when the view leaves the window.
 */
package com.miritix.biz.business.pay.purchase.specialoffer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.ImageOverlayBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixrorex.chat.R;

import java.util.LinkedList;

import image.ImageOptions;

public class SpecialOfferView extends RelativeLayout implements SpecialOfferManager.SpecialOfferListener {
    public ImageOverlayBinding binding;
    public SpecialOfferView(Context context) {
        super(context);
        initView();
    }

    public SpecialOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpecialOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public final void onSuccess() {
        setVisibility(GONE);
    }

    @Override
    public final void onError(String time) {
        // The picture loads only when the banner goes from hidden to visible, so later ticks while
        // shown only refresh the text. When goodsInfo is null the banner stays hidden, but the
        // timer text is still set.
        if(getVisibility() != VISIBLE) {
            SpecialOfferManager specialOfferManager = SpecialOfferManager.Holder.instance;
            if(specialOfferManager.goodsInfo != null) {
                setVisibility(VISIBLE);
                Glide.with(getContext()).load(specialOfferManager.goodsInfo.getActivitySmallPic()).placeholder(R.color.color_EDEDED).into(binding.leftIcon);
            }
        }
        if(binding != null) {
            binding.timerText.setText(time);
        }
    }

    public final void initView() {
        binding = (ImageOverlayBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.view_special_offer, this, true, null);
        try {
            RequestManager requestManager = Glide.with(getContext());
            // The overlay is black at alpha 0x99, about 60 percent opaque.
            ColorDrawable drawable = new ColorDrawable(Color.parseColor("#99000000"));
            RequestBuilder builder = requestManager.asDrawable().load(drawable);
            builder.apply(new ImageOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).apply(ImageOptions.defaultOptions()).into(binding.rightIcon);
        }catch (Exception e) {
        }
        SpecialOfferManager specialOfferManager = SpecialOfferManager.Holder.instance;
        // The add happens while holding the manager's lock object. If the list is null, the view
        // is never registered and gets no callbacks.
        synchronized (specialOfferManager.lock) {
            LinkedList<SpecialOfferManager.SpecialOfferListener> listeners = specialOfferManager.listeners;
            if (listeners != null) {
                listeners.add(this);
            }
        }
    }

    public final void dismiss(){
        setVisibility(GONE);
        SpecialOfferManager.Holder.instance.removeListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing on detach stops the singleton from keeping a reference to a view that is no
        // longer on screen and from calling it.
        SpecialOfferManager.Holder.instance.removeListener(this);
    }
}
