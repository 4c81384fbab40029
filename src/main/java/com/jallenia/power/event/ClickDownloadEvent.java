package com.jallenia.power.event;

/**
 * 点击下载事件
 */
public class ClickDownloadEvent {
}
