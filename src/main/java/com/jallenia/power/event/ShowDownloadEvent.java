package com.jallenia.power.event;

/**
 * 展示下载UI事件
 */
public class ShowDownloadEvent {
}
