/*
 * Stand-in for Aria (com.arialyy.aria.core), the upload settings.
 * Why: Aria is not served by Maven Central.
 * maxTaskNum: uploads run at once; reTryNum: extra attempts after a failed upload. convertSpeed is kept
 * as set; speeds are always reported in bytes per second.
 */
package com.arialyy.aria.core;

public class UploadConfig {
    private boolean convertSpeed;
    private int maxTaskNum = 2;
    private int reTryNum;

    public boolean isConvertSpeed() { return convertSpeed; }
    public void setConvertSpeed(boolean convertSpeed) { this.convertSpeed = convertSpeed; }
    public int getMaxTaskNum() { return maxTaskNum; }
    public void setMaxTaskNum(int maxTaskNum) { this.maxTaskNum = maxTaskNum; }
    public int getReTryNum() { return reTryNum; }
    public void setReTryNum(int reTryNum) { this.reTryNum = reTryNum; }
}
