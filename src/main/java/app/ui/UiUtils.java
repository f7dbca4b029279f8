/*
 * Converts dp to pixels, reads the screen width, and builds filled rectangle drawables whose
 * corner radii are given in dp and converted with dpToPx.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public final class UiUtils {
    /**
     * dp转pixel
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 创建圆角矩形drawable
     */
    public static GradientDrawable createRoundedDrawable(
            Context ctx,
            int color,
            int margin
    ) {
        GradientDrawable draw = new GradientDrawable();
        draw.setColor(color);
        draw.setShape(GradientDrawable.RECTANGLE);
        draw.setCornerRadius(dpToPx(ctx, margin));
        return draw;
    }

    public static GradientDrawable createTopRoundedDrawable(
            Context ctx,
            int color,
            int radius
    ) {
        GradientDrawable draw = new GradientDrawable();
        draw.setColor(color);
        draw.setShape(GradientDrawable.RECTANGLE);
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners are rounded.
        draw.setCornerRadii(new    float[]{
                dpToPx(ctx, radius), dpToPx(ctx, radius),
                dpToPx(ctx, radius), dpToPx(ctx, radius),
                0, 0, 0, 0
        });
        return draw;
    }
}
