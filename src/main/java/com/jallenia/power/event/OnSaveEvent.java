package com.jallenia.power.event;

/**
 * 点击保存
 */
public class OnSaveEvent {
}
