package com.jallenia.power.event;

/**
 * 推啊事件
 */
public class TuiaEvent {
}
