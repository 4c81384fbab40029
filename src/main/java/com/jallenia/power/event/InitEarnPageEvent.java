/*
 * Event object carrying one EarnGoldBean payload, held in a public field that the getter and
 * setter also read and write.
 */
package com.jallenia.power.event;

import com.jallenia.base.data.bean.EarnGoldBean;

/**
 * 初始化赚钱页面
 */
public class InitEarnPageEvent {
    public EarnGoldBean earnGoldBean;

    public EarnGoldBean getEarnGoldBean() {
        return earnGoldBean;
    }

    public void setEarnGoldBean(EarnGoldBean earnGoldBean) {
        this.earnGoldBean = earnGoldBean;
    }
}
