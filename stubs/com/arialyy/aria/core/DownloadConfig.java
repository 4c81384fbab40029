/*
 * Stand-in for Aria (com.arialyy.aria.core), the download settings.
 * Why: Aria is not served by Maven Central.
 * maxTaskNum: downloads run at once; updateInterval: ms between running events. convertSpeed is kept as
 * set; speeds are always reported in bytes per second.
 */
package com.arialyy.aria.core;

public class DownloadConfig {
    private boolean convertSpeed;
    private int maxTaskNum = 2;
    private long updateInterval = 1000;

    public boolean isConvertSpeed() { return convertSpeed; }
    public void setConvertSpeed(boolean convertSpeed) { this.convertSpeed = convertSpeed; }
    public int getMaxTaskNum() { return maxTaskNum; }
    public void setMaxTaskNum(int maxTaskNum) { this.maxTaskNum = maxTaskNum; }
    public long getUpdateInterval() { return updateInterval; }
    public void setUpdateInterval(long updateInterval) { this.updateInterval = updateInterval; }
}
