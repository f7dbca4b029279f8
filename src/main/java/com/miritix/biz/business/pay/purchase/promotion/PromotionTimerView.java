/*
 * Builds a small badge of a promotion icon with a text line beneath it, and ties the badge's
 * visibility to promotion events. Each constructor runs initViews, which creates both child views,
 * lays them out and registers the view with the shared PromotionManager instance;
 * onDetachedFromWindow removes that registration. Through the listener callbacks, a success hides
 * the whole badge, while an error call shows it again and puts the given description into the
 * text.
 */
package com.miritix.biz.business.pay.purchase.promotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.loader.ResourceManager;
import app.ui.UiUtils;

import com.ixrorex.chat.R;

public class PromotionTimerView extends RelativeLayout implements PromotionManager.PromotionListener {
    public ImageView iconImage;
    public TextView timerText;

    public PromotionTimerView(Context context) {
        super(context);
        initViews();
    }

    public PromotionTimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public PromotionTimerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    public final void initViews() {
        iconImage = new ImageView(getContext());
        iconImage.setImageDrawable(
                ResourceManager.INSTANCE.loadImage(
                        getContext(),
                        "iyh_ic_promotion_icon.png"));
        LayoutParams layoutParams0 =
                new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
        // The icon is fixed at 65 dp square, converted to pixels for the current screen, so the
        // wrap-content values passed just above are overwritten.
        layoutParams0.width = UiUtils.dpToPx(getContext(), 65f);
        layoutParams0.height = UiUtils.dpToPx(getContext(), 65f);
        iconImage.setLayoutParams(layoutParams0);
        iconImage.setId(R.id.rl_promotion_image);

        timerText = new TextView(getContext());
        LayoutParams layoutParams =
                new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
        layoutParams.topMargin = UiUtils.dpToPx(getContext(), 3f);
        // This rule finds the icon by the id set on it above, so the two ids must stay the same;
        // with no matching sibling the rule is ignored and the text sits at the top, over the
        // icon.
        layoutParams.addRule(BELOW, R.id.rl_promotion_image);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        timerText.setLayoutParams(layoutParams);
        timerText.setId(R.id.rl_promotion_timer);
        timerText.setTextColor(getContext().getColor(
                R.color.color_qO9M3u));

        addView(iconImage);
        addView(timerText);

        // Pairs with removeListener in onDetachedFromWindow; the manager holds a reference to this
        // view until then.
        PromotionManager.Holder.instance.addListener(this);
    }

    @Override
    public final void onSuccess() {
        setVisibility(GONE);
    }

    @Override
    public final void onError(String desc) {
        // Visibility is only changed when it differs, so repeated error calls just refresh the
        // text.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        timerText.setText(desc);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PromotionManager.Holder.instance.removeListener(this);
    }
}
