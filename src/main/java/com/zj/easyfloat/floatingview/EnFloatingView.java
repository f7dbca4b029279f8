package com.zj.easyfloat.floatingview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixrorex.chat.R;

/**
 * 浮窗view
 */
public class EnFloatingView extends FloatingMagnetView {

    public final ImageView iconView;

    public EnFloatingView(@NonNull Context context) {
        this(context, R.layout.en_floating_view);
    }
    
    /**
     * The layout is inflated into this view. It must contain an ImageView with id
     * com.ixrorex.chat.R.id.icon, otherwise iconView is null or the cast fails.
     */
    public EnFloatingView(@NonNull Context context, int layoutId) {
        super(context, null);
        View.inflate(context, layoutId, this);
        iconView = (ImageView) findViewById(com.ixrorex.chat.R.id.icon);
    }

    /**
     * Throws NullPointerException if the layout had no view with that id.
     */
    public void setIconImage(int resId) {
        iconView.setImageResource(resId);
    }
}
