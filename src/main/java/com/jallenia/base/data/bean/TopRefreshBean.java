/*
 * Carries a refresh type code that is passed to its only constructor.
 */
package com.jallenia.base.data.bean;

public class TopRefreshBean {

    public int type;

    //0 刷新全部   1：刷新金币信息
    public TopRefreshBean(int type) {
        this.type = type;
    }



}
