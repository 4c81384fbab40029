/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker.entity), DateEntity.
 * Why: the library is not served by Maven Central, and the app calls some members by scrambled names.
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
        return of(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public static DateEntity of(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    public static DateEntity MiqSUH9DQ(int year, int month, int day) {
        return of(year, month, day);
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }

    public void TTuCs(int year) { this.year = year; }
    public void avephSA(int month) { this.month = month; }
    public void sO(int day) { this.day = day; }
}
