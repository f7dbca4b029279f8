/*
 * Converts dp to pixels with the screen density, and holds a fixed array of ten attr ids.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import android.content.Context;

import com.ixrorex.chat.R;

public final class DisplayUtils {

    public static int dp2px(Context context, float dpValue){
        float v = context.getResources().getDisplayMetrics().density;
        // Example: at density 1.5, 3dp gives 4.5 + 0.5 = 5.0, truncated to 5, so positive values
        // round half up.
        return (int) (dpValue * v + 0.5F);
    }

    public static final int[] attrs = new int[]{
            R.attr.mhPrimaryColor,
            R.attr.mhScrollableWhenRefreshing,
            R.attr.mhShadowColor,
            R.attr.mhShadowRadius,
            R.attr.mhShowBezierWave,
            com.ixrorex.chat.R.attr.srlPrimaryColor,
            R.attr.srlScrollableWhenRefreshing,
            R.attr.srlShadowColor,
            R.attr.srlShadowRadius,
            R.attr.srlShowBezierWave
    };
}
