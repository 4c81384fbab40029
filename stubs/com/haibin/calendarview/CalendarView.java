/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview), the CalendarView widget.
 * Why: the library is not served by Maven Central.
 * A plain month calendar: a week header and 6 rows of 7 TextViews (day number over lunar or scheme text).
 * Tapping a day selects it and reports it; previousMonth/nextMonth page the month and report the change.
 * A layout may name a MonthView subclass in app:month_view (as with the library): the month is then drawn by it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only previousMonth/nextMonth and a tap on a day outside the shown month change the month, where
 * the library's CalendarView also pages months by swiping. Of the layout's app: attributes only
 * month_view is read here, while the library also takes colors, item height and date range from
 * them.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK_HEADER = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnCalendarSelectListener {
        /**
         * Never called by this stub, which keeps no min/max date range; the library calls it when
         * a day outside its set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final TextView[] cellViews = new TextView[42];
    private final Map<String, Calendar> schemes = new HashMap<>();
    private LinearLayout grid;
    private List<Calendar> cells;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private MonthView monthView;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        shownYear = today.get(java.util.Calendar.YEAR);
        shownMonth = today.get(java.util.Calendar.MONTH) + 1;
        buildViews();
        String monthViewClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "month_view");
        if (monthViewClass != null) {
            useMonthView(context, monthViewClass);
        }
        for (Calendar cell : Calendar.monthCells(shownYear, shownMonth)) {
            if (cell.isCurrentDay()) selected = cell;
        }
        refresh();
    }

    private void buildViews() {
        LinearLayout header = new LinearLayout(getContext());
        for (String name : WEEK_HEADER) {
            TextView label = newCell();
            label.setText(name);
            label.setTextColor(0xFF888888);
            header.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(getContext());
        grid.setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                final int index = row * 7 + col;
                TextView cell = newCell();
                cell.setOnClickListener(v -> onCellClicked(index));
                cellViews[index] = cell;
                rowLayout.addView(cell, new LayoutParams(0, dp(48), 1f));
            }
            grid.addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void useMonthView(Context context, String className) {
        try {
            monthView = (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month_view " + className, e);
        }
        monthView.setOnCellClickListener(this::onCellClicked);
        grid.setVisibility(GONE);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView newCell() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setPadding(0, dp(4), 0, dp(4));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void refresh() {
        cells = Calendar.monthCells(shownYear, shownMonth);
        int selectedIndex = -1;
        for (int i = 0; i < 42; i++) {
            Calendar cell = cells.get(i);
            Calendar scheme = schemes.get(cell.toString());
            if (scheme != null) cell.setScheme(scheme.getScheme());
            boolean isSelected = selected != null && selected.toString().equals(cell.toString());
            if (isSelected) selectedIndex = i;
            String day = String.valueOf(cell.getDay());
            String second = cell.getScheme() != null ? cell.getScheme() : cell.getLunar();
            SpannableString text = new SpannableString(day + "\n" + second);
            text.setSpan(new RelativeSizeSpan(0.65f), day.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (cell.getScheme() != null && !isSelected) {
                text.setSpan(new ForegroundColorSpan(0xFFE53935), day.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView view = cellViews[i];
            view.setText(text);
            view.setTypeface(null, cell.isCurrentDay() ? Typeface.BOLD : Typeface.NORMAL);
            if (isSelected) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(0xFF1B74FF);
                background.setCornerRadius(dp(8));
                view.setBackground(background);
                view.setTextColor(Color.WHITE);
            } else {
                view.setBackground(null);
                view.setTextColor(cell.isCurrentDay() ? 0xFF1B74FF : cell.isCurrentMonth() ? 0xFF333333 : 0xFFBBBBBB);
            }
        }
        if (monthView != null) monthView.show(cells, selectedIndex);
    }

    private void onCellClicked(int index) {
        Calendar cell = cells.get(index);
        selected = cell;
        if (!cell.isCurrentMonth()) {
            showMonth(cell.getYear(), cell.getMonth(), false);
        } else {
            refresh();
        }
        // Selection is reported only here, on a tap and always with isClick true; the library also
        // reports days it selects by itself, such as after a month swipe, with isClick false.
        if (selectListener != null) selectListener.onCalendarSelect(selected, true);
    }

    private void showMonth(int year, int month, boolean animate) {
        shownYear = year;
        shownMonth = month;
        refresh();
        if (animate) {
            grid.setAlpha(0f);
            grid.animate().alpha(1f).setDuration(200).start();
        }
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** Replaces all marks; keys are Calendar.toString() of the marked days. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            for (Map.Entry<String, Calendar> entry : schemeDates.entrySet()) {
                if (entry.getValue() != null) schemes.put(entry.getKey(), entry.getValue());
            }
        }
        refresh();
    }

    public void previousMonth(boolean animate) {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1, animate);
    }

    public void nextMonth(boolean animate) {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1, animate);
    }
}
