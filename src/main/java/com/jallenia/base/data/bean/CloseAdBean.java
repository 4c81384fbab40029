/*
 * Declares no fields or methods, so its instances carry nothing beyond their type.
 */
package com.jallenia.base.data.bean;

public class CloseAdBean {
}
