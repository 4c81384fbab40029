/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker.entity), DateEntity, with AndroidPicker's own names
 * (target(year, month, day), today, getYear/setYear, getMonth/setMonth, getDay/setDay).
 * Why: the library is not served by Maven Central.
 * A date with a 1-based month.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class DateEntity {
    private int year;
    private int month;
    private int day;

    public static DateEntity today() {
        Calendar now = Calendar.getInstance();
        return target(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public static DateEntity target(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
}
