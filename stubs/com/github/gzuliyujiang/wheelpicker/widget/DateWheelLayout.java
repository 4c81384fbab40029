/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker.widget), DateWheelLayout, with AndroidPicker's own
 * names (setDateMode, setDateLabel, setRange, setCurtainEnabled, getSelectedYear/Month/Day).
 * Why: the library is not served by Maven Central.
 * Three android.widget.NumberPicker wheels (year, month, day) with a label after each; the month and day
 * wheels are limited to the valid values for the chosen year/month and the set range.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Unlike AndroidPicker's DateWheelLayout, which draws its own wheel views, this stub is built from
 * android.widget.NumberPicker wheels, so the wheels look and scroll like the platform picker.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel();
        yearLabel = addLabel();
        monthWheel = addWheel();
        monthLabel = addLabel();
        dayWheel = addWheel();
        dayLabel = addLabel();
        NumberPicker.OnValueChangeListener relimit = (picker, oldVal, newVal) -> applyLimits();
        yearWheel.setOnValueChangedListener(relimit);
        monthWheel.setOnValueChangedListener(relimit);
        setRange(start, end, DateEntity.today());
    }

    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private TextView addLabel() {
        TextView label = new TextView(getContext());
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    /** Only mode 0, the year-month-day wheels the app uses, is stood in for. */
    public void setDateMode(int dateMode) {
        // AndroidPicker also accepts its year-month, month-day and no-wheel modes here, while this
        // stub throws for any mode but 0.
        if (dateMode != 0) {
            throw new IllegalArgumentException("only date mode 0 is supported by this stand-in");
        }
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        if (startValue != null) start = startValue;
        if (endValue != null) end = endValue;
        DateEntity initial = defaultValue != null ? defaultValue : DateEntity.today();
        if (compare(initial, start) < 0) initial = start;
        if (compare(initial, end) > 0) initial = end;
        setBounds(yearWheel, start.getYear(), Math.max(start.getYear(), end.getYear()));
        yearWheel.setValue(initial.getYear());
        applyLimits();
        monthWheel.setValue(initial.getMonth());
        applyLimits();
        dayWheel.setValue(initial.getDay());
        applyLimits();
    }

    /** A light band behind the wheels when enabled. */
    public void setCurtainEnabled(boolean enabled) {
        // AndroidPicker's curtain is a band behind the selected row only, while this stub tints
        // the whole of each wheel instead.
        int color = enabled ? 0x11000000 : 0;
        yearWheel.setBackgroundColor(color);
        monthWheel.setBackgroundColor(color);
        dayWheel.setBackgroundColor(color);
    }

    private void applyLimits() {
        int year = yearWheel.getValue();
        int minMonth = year == start.getYear() ? start.getMonth() : 1;
        int maxMonth = year == end.getYear() ? end.getMonth() : 12;
        setBounds(monthWheel, minMonth, Math.max(minMonth, maxMonth));
        int month = monthWheel.getValue();
        Calendar days = Calendar.getInstance();
        days.clear();
        days.set(year, month - 1, 1);
        int minDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int maxDay = days.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.getYear() && month == end.getMonth()) maxDay = Math.min(maxDay, end.getDay());
        setBounds(dayWheel, minDay, Math.max(minDay, maxDay));
    }

    private static int compare(DateEntity a, DateEntity b) {
        return Integer.compare(a.getYear() * 10000 + a.getMonth() * 100 + a.getDay(),
                b.getYear() * 10000 + b.getMonth() * 100 + b.getDay());
    }

    private static void setBounds(NumberPicker wheel, int min, int max) {
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }
}
