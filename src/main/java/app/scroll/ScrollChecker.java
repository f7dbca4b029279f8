/*
 * Static helpers for scroll-direction checks, dp conversion, view height measurement and a
 * viscous-fluid Interpolator normalised so an input of 1 yields 1. The two scroll checks walk from
 * a view into the visible child under the touch point, shifting the shared PointF into that
 * child's coordinates and restoring it on return. A child tagged as fixed under srl_tag stops the
 * walk.
 */
package app.scroll;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.ixrorex.chat.R;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;

public final class ScrollChecker implements Interpolator {
    /**
     * Set once in the static block so that getInterpolation(1) comes out as 1.
     */
    public static final float viscousScale;
    public static final float viscousOffset;
    /**
     * Read from the system display metrics when the class loads; dpToPx uses it.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    static {
        float viscousFluid = viscousFluid(1.0f);
        viscousScale = 1.0f / viscousFluid;
        // With scale = 1/v(1), v(1) * scale is 1 up to float rounding, so the offset is at or near
        // 0.
        viscousOffset = 1.0f - (viscousFluid * viscousScale);
    }

    public static boolean canChildScrollDown(@NonNull View view, PointF pointF, boolean z) {
        // A visible view that can still scroll toward its bottom answers false at once, without
        // looking at its children.
        if (view.canScrollVertically(1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Only plain containers are searched; the listed scrolling widgets are judged by their own
        // canScrollVertically below.
        if ((view instanceof ViewGroup) && pointF != null && !(view instanceof AbsListView ||
                view instanceof ScrollView || view instanceof ScrollingView || view instanceof WebView || view instanceof NestedScrollingChild)) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF2 = new PointF();
            // Children are tried from last to first, so the child drawn on top wins where siblings
            // overlap, and only the first hit is followed.
            while (childCount > 0) {
                childCount--;
                View childAt = viewGroup.getChildAt(childCount);
                if (isTouchInView(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                    Object tag = childAt.getTag(R.id.srl_tag);
                    // A touched child tagged fixed or fixed-top ends the check with false.
                    if ("fixed".equals(tag) || "fixed-top".equals(tag)) {
                        return false;
                    }
                    // The point is shifted into the child's coordinates for the recursive call and
                    // shifted back afterwards, so the caller's PointF is left unchanged.
                    pointF.offset(pointF2.x, pointF2.y);
                    boolean canChildScrollDown = canChildScrollDown(childAt, pointF, z);
                    pointF.offset(-pointF2.x, -pointF2.y);
                    return canChildScrollDown;
                }
            }
        }
        // Reached for leaves, scrolling widgets, a null point or no touched child: true when z is
        // set or the view can scroll toward its top.
        return z || view.canScrollVertically(-1);
    }

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView || view instanceof WebView || view instanceof NestedScrollingChild || (view instanceof ViewPager) || (view instanceof NestedScrollingParent);
    }

    /**
     * Mirrors canChildScrollDown: a visible view that can scroll toward its top answers false,
     * fixed-bottom replaces fixed-top, scrolling widgets are searched too, and the fallback is
     * always true.
     */
    public static boolean canChildScrollUp(@NonNull View view, PointF pointF) {
        if (view.canScrollVertically(-1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if ((view instanceof ViewGroup) && pointF != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF2 = new PointF();
            while (childCount > 0) {
                childCount--;
                View childAt = viewGroup.getChildAt(childCount);
                if (isTouchInView(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                    Object tag = childAt.getTag(R.id.srl_tag);
                    if ("fixed".equals(tag) || "fixed-bottom".equals(tag)) {
                        return false;
                    }
                    pointF.offset(pointF2.x, pointF2.y);
                    boolean canChildScrollUp = canChildScrollUp(childAt, pointF);
                    pointF.offset(-pointF2.x, -pointF2.y);
                    return canChildScrollUp;
                }
            }
        }
        return true;
    }

    public static int dpToPx(float f) {
        // Rounds half up for positive values: with density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so
        // 28 px.
        return (int) ((f * density) + 0.5f);
    }

    public static boolean isTouchInView(@NonNull View view, @NonNull View view2, float f, float f2, PointF pointF) {
        if (view2.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Maps the parent-space point into child space by adding the parent's scroll and
        // subtracting the child's left and top; (50, 80) with no scroll and a child at (10, 30)
        // becomes (40, 50).
        float[] fArr = {f, f2};
        fArr[0] = fArr[0] + ((float) (view.getScrollX() - view2.getLeft()));
        fArr[1] = fArr[1] + ((float) (view.getScrollY() - view2.getTop()));
        // Left and top edges count as inside; right and bottom edges do not.
        boolean z = fArr[0] >= 0.0f && fArr[1] >= 0.0f && fArr[0] < ((float) view2.getWidth()) && fArr[1] < ((float) view2.getHeight());
        if (z) {
            // On a hit pointF receives only the shift, here (-10, -30), which callers add to their
            // point before descending.
            pointF.set(fArr[0] - f, fArr[1] - f2);
        }
        return z;
    }

    public static int measureHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // Without layout params the view is measured as match-parent wide and wrap-content
            // tall.
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        // Width goes through getChildMeasureSpec with a zero unspecified parent spec; height is
        // exact only for a positive fixed height, otherwise unspecified so the view reports its
        // natural height.
        view.measure(ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width), layoutParams.height > 0 ? View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredHeight();
    }

    public static float viscousFluid(float f) {
        // Input is scaled by 8. Below 1 the result is x - (1 - e^-x); above 1 it is
        // (1 - e^(1-x)) scaled by 1 - 1/e, plus 1/e.
        float f2 = f * 8.0f;
        return f2 < 1.0f ? f2 - (1.0f - ((float) Math.exp(-f2))) :
                (1.0f - (float) Math.exp(1.0f - f2)) * 0.63212055f + 0.36787945f;
    }

    @Override
    public final float getInterpolation(float f) {
        float viscousFluid = viscousScale * viscousFluid(f);
        // The offset is added only to positive values, so an input of 0 still maps to exactly 0.
        return viscousFluid > 0.0f ? viscousFluid + viscousOffset : viscousFluid;
    }
}
