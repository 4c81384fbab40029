/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker.contract), OnDatePickedListener.
 * Why: the library is not served by Maven Central.
 * Told the year, month (1-12) and day chosen when the picker's confirm button is pressed.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
