/*
 * Holds scratch-card status: remaining and total scratch counts, the time slot, and whether
 * today's collection is finished.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class GuaGuaBean {

    @JsonKey("remainNumber")
    public int remainNumber; //刮刮乐剩余次数



    @JsonKey("timeSlot")
    public int timeSlot;

    @JsonKey("todayComplete")
    public boolean todayComplete; //刮刮卡是否已收集完毕

    @JsonKey("totalNumber")
    public int totalNumber; //刮刮乐可刮次数








}
