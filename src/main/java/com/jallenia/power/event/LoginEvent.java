package com.jallenia.power.event;

/**
 * 登录event
 */
public class LoginEvent {
}
