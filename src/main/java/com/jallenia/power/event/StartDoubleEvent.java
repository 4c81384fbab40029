/*
 * Event object carrying a single int count of remaining seconds.
 */
package com.jallenia.power.event;

public class StartDoubleEvent {
    public int leftSeconds;

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }
}
