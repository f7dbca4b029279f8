package picker;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.list.SafeListWrapper;
import app.time.TimeUtils;
import cn.addapp.pickers.listeners.OnItemSelectListener;
import cn.addapp.pickers.widget.WheelView;

/**
 * A date picker on wheels: year, month and day (dateMode 0), year and month (1) or month and day
 * (2), between a first and a last date. Items are zero-padded numbers ("1990", "07", "03"); the
 * *Selection fields give the items selected when the picker opens, the *Index fields the items
 * selected now. Submit tells the change listener the picked year, month and day.
 */
public class CascadePicker extends PickerConfig {

    /** Told of the wheel changes while the picker is open. */
    public interface SelectionListener {
    }

    /** Told of the picked date on submit. */
    public interface ChangeListener {
        void onPicked(String year, String month, String day);
    }

    public int visibleCount = 7;
    public int wheelWidth;
    public int wheelHeight;
    public boolean cyclic;
    /** 0: year, month, day; 1: year, month; 2: month, day; -1: none. */
    public int dateMode = 0;
    /** -1: no time wheels. */
    public int timeMode = -1;
    public int minYear = 1900;
    public int minMonth = 1;
    public int minDay = 1;
    public int maxYear = 2100;
    public int maxMonth = 12;
    public int maxDay = 31;
    public ArrayList<String> years = new ArrayList<>();
    public ArrayList<String> months = new ArrayList<>();
    public ArrayList<String> days = new ArrayList<>();
    public ArrayList<String> hours = new ArrayList<>();
    public ArrayList<String> minutes = new ArrayList<>();
    public int yearSelection;
    public int monthSelection;
    public int daySelection;
    public int hourSelection;
    public int minuteSelection;
    public int yearIndex;
    public int monthIndex;
    public int dayIndex;
    public int hourIndex;
    public int provinceIndex;
    public int cityIndex;
    public String provinceName;
    public String cityName;
    public String startHour = "00";
    public String startMinute = "00";
    public boolean showTitle = true;
    public int lineSpacing;
    public int pickerHeight = 50;
    public int topTextSize = 16;
    public int bottomTextSize = 16;
    public boolean showLabels = true;
    public String yearLabel = "";
    public String monthLabel = "";
    public String dayLabel = "";
    public String hourLabel = "";
    public String minuteLabel = "";
    public int titleColor = Color.BLACK;
    public ChangeListener changeListener;
    public SelectionListener selectionListener;
    private View content;

    public CascadePicker(Activity activity) {
        super(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        wheelWidth = metrics.widthPixels;
        wheelHeight = metrics.heightPixels / 2;
    }

    /** Index of the item that holds the number value, or 0 when none does. */
    public static int createSelection(List<String> items, int value) {
        for (int i = 0; i < items.size(); i++) {
            if (TimeUtils.parseZeroPadded(items.get(i)) == value) {
                return i;
            }
        }
        return 0;
    }

    public void setWheelSize(int width, int height) {
        wheelWidth = width;
        wheelHeight = height;
    }

    /** The years from the first to the last. */
    public void initYearRange() {
        years.clear();
        for (int year = minYear; year <= maxYear; year++) {
            years.add(String.valueOf(year));
        }
    }

    /** Selects the year and lists its months. */
    public void setYearIndex(int year) {
        yearIndex = createSelection(years, year);
        months.clear();
        int first = year == minYear ? minMonth : 1;
        int last = year == maxYear ? maxMonth : 12;
        for (int month = first; month <= last; month++) {
            months.add(TimeUtils.padTwoDigits(month));
        }
    }

    /** Selects the month of the year and lists its days. */
    public void setYearMonth(int year, int month) {
        monthIndex = createSelection(months, month);
        updateDays(year, month);
    }

    /** Lists the days of the month of the year, within the first and last date. */
    public void updateDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = year == minYear && month == minMonth ? minDay : 1;
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == maxYear && month == maxMonth) {
            last = Math.min(last, maxDay);
        }
        days.clear();
        for (int day = first; day <= last; day++) {
            days.add(TimeUtils.padTwoDigits(day));
        }
        if (dayIndex >= days.size()) {
            dayIndex = 0;
        }
    }

    /** The hours and minutes of the day. */
    public void buildHourList() {
        hours.clear();
        for (int hour = 0; hour < 24; hour++) {
            hours.add(TimeUtils.padTwoDigits(hour));
        }
        minutes.clear();
        for (int minute = 0; minute < 60; minute++) {
            minutes.add(TimeUtils.padTwoDigits(minute));
        }
    }

    public void setHourIndex(int index) {
        hourIndex = index;
    }

    public String getYear() {
        return item(years, yearIndex);
    }

    public String getMonth() {
        return item(months, monthIndex);
    }

    public String getDay() {
        return item(days, dayIndex);
    }

    /** Shows the date picked so far in the title. */
    public void setResult(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /** Builds the wheels from the lists and selections made so far. */
    public void buildWheels() {
        yearIndex = yearSelection;
        monthIndex = monthSelection;
        dayIndex = daySelection;
        hourIndex = hourSelection;
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        WheelView yearWheel = wheel(years, yearIndex);
        WheelView monthWheel = wheel(months, monthIndex);
        WheelView dayWheel = wheel(days, dayIndex);
        yearWheel.setOnItemSelectListener(new YearWheelListener(this, monthWheel, dayWheel));
        monthWheel.setOnItemSelectListener(new MonthWheelListener(this, dayWheel));
        dayWheel.setOnItemSelectListener(new DayWheelListener(this));
        if (dateMode == 0 || dateMode == 1) {
            add(row, yearWheel, yearLabel);
        }
        add(row, monthWheel, monthLabel);
        if (dateMode == 0 || dateMode == 2) {
            add(row, dayWheel, dayLabel);
        }
        row.setLayoutParams(new ViewGroup.LayoutParams(wheelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        content = row;
    }

    @Override
    public void buildContent() {
        barHeight = pickerHeight;
        barTextSize = Math.max(topTextSize, bottomTextSize);
        if (content == null) {
            buildWheels();
        }
        super.buildContent();
        titleView.setTextColor(titleColor);
        titleView.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected View createContent() {
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        return content;
    }

    @Override
    protected void onSubmit() {
        if (changeListener != null) {
            changeListener.onPicked(getYear(), getMonth(), getDay());
        }
    }

    private WheelView wheel(List<String> items, int index) {
        WheelView wheel = new WheelView(activity);
        wheel.setCycle(cyclic);
        wheel.setTextSize(textSize);
        wheel.setSelectedTextSize(textSize);
        wheel.setSelectedTextColor(textColor);
        wheel.setDividerColor(dividerColor());
        wheel.setAdapter(new SafeListWrapper<>(items));
        wheel.setCurrentItem(index);
        return wheel;
    }

    private void add(LinearLayout row, WheelView wheel, String label) {
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (showLabels && label != null && !label.isEmpty()) {
            TextView text = new TextView(activity);
            text.setText(label);
            text.setTextColor(textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static String item(List<String> items, int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }
}
