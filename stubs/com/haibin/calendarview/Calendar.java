/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview), data class Calendar, with CalendarView's own names
 * (getYear, getMonth, getDay, getTimeInMillis, getScheme, getLunar, isWeekend, isCurrentMonth, isCurrentDay).
 * Why: the library is not served by Maven Central.
 * One day of the calendar: the fields the app reads and sets, filled by CalendarView and MonthView.
 */
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.List;

public class Calendar {
    private static final String[] LUNAR_DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] LUNAR_MONTHS = {"", "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};

    private int year;
    private int month;
    private int day;
    private String scheme;
    private String lunar = "";
    private boolean weekend;
    private boolean currentMonth;
    private boolean currentDay;
    private long timeInMillis;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public String getLunar() { return lunar; }
    public boolean isWeekend() { return weekend; }
    public boolean isCurrentMonth() { return currentMonth; }
    public boolean isCurrentDay() { return currentDay; }

    /**
     * Only days built by monthCells have this set. setYear, setMonth and setDay leave it alone, so
     * a day the app builds gives 0. The library's Calendar computes it from year, month and day.
     */
    public long getTimeInMillis() { return timeInMillis; }

    /** Same date gives the same text, so it serves as the key of CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day);
    }

    /** The 42 days (6 weeks, Sunday first) shown for the given month (1-based), with all fields filled. */
    static List<Calendar> monthCells(int year, int month) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> cells = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar cell = new Calendar();
            cell.year = c.get(java.util.Calendar.YEAR);
            cell.month = c.get(java.util.Calendar.MONTH) + 1;
            cell.day = c.get(java.util.Calendar.DAY_OF_MONTH);
            int weekDay = c.get(java.util.Calendar.DAY_OF_WEEK);
            cell.weekend = weekDay == java.util.Calendar.SATURDAY || weekDay == java.util.Calendar.SUNDAY;
            cell.currentMonth = cell.year == year && cell.month == month;
            cell.currentDay = cell.year == today.get(java.util.Calendar.YEAR)
                    && cell.month == today.get(java.util.Calendar.MONTH) + 1
                    && cell.day == today.get(java.util.Calendar.DAY_OF_MONTH);
            cell.timeInMillis = c.getTimeInMillis();
            cell.lunar = lunarText(cell.timeInMillis);
            cells.add(cell);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return cells;
    }

    /** Chinese lunar day ("初五", "廿三"), or the month name on the first day of a lunar month. */
    private static String lunarText(long millis) {
        try {
            ChineseCalendar chinese = new ChineseCalendar();
            chinese.setTimeInMillis(millis);
            int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
            int lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
            if (lunarDay == 1) {
                return (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[lunarMonth];
            }
            if (lunarDay <= 10) return "初" + LUNAR_DIGITS[lunarDay];
            if (lunarDay < 20) return "十" + LUNAR_DIGITS[lunarDay - 10];
            if (lunarDay == 20) return "二十";
            if (lunarDay < 30) return "廿" + LUNAR_DIGITS[lunarDay - 20];
            return "三十";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
