/*
 * Holds the UI state for one selectable character. Both flags start false and world starts null.
 */
package com.jallenia.base.data.bean;

public class IdiomItemBean {

    public boolean isShowWorld = false; //是否点击过
    public boolean isAnswer = false;//是否是要选的答案
    public String world;//文字
}
