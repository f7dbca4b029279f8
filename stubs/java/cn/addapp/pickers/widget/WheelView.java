/*
 * Stands in for AndroidPicker's cn.addapp.pickers.widget.WheelView (not served by any registry here): a
 * vertical wheel of text items. Dragging scrolls it; on release it settles on the nearest item, which is
 * drawn larger in the selected colour between two divider lines, and the listener is told.
 */
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.addapp.pickers.adapter.WheelAdapter;
import cn.addapp.pickers.listeners.OnItemSelectListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private OnItemSelectListener listener;
    private int currentItem;
    private float offset;
    private float lastY;
    private boolean cycle;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private float textSize;
    private float selectedTextSize;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = sp(15);
        selectedTextSize = sp(18);
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        int size = adapter == null ? 0 : adapter.size();
        currentItem = size == 0 ? 0 : Math.max(0, Math.min(index, size - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setTextSize(float sp) {
        textSize = sp(sp);
        requestLayout();
    }

    public void setSelectedTextSize(float sp) {
        selectedTextSize = sp(sp);
        requestLayout();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    private float itemHeight() {
        return Math.max(textSize, selectedTextSize) * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private int indexAt(int position) {
        int size = adapter.size();
        if (cycle) {
            return ((position % size) + size) % size;
        }
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        if (adapter == null || adapter.size() == 0) {
            return;
        }
        int shift = Math.round(offset / h);
        float rest = offset - shift * h;
        int center = currentItem - shift;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = indexAt(center + i);
            if (index < 0 || index >= adapter.size()) {
                continue;
            }
            boolean selected = i == 0;
            textPaint.setColor(selected ? selectedTextColor : textColor);
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            float y = centerY + i * h + rest - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.size() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            // On release the wheel jumps straight to the nearest item, with no fling and no
            // settling animation; the library's wheel keeps scrolling after a fast swipe. For
            // example, a drag of 70 px down with an item height of 44 px rounds to 2, so the
            // target is currentItem - 2.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = currentItem - Math.round(offset / itemHeight());
                target = cycle ? indexAt(target) : Math.max(0, Math.min(target, adapter.size() - 1));
                offset = 0;
                boolean changed = target != currentItem;
                currentItem = target;
                invalidate();
                if (changed && listener != null) {
                    listener.onItemSelected(currentItem, adapter.getItem(currentItem));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
