/*
 * Holds luck-draw status: the fragment count, remaining draws, the time slot, and draws left
 * today.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class LuckBean {

    @JsonKey("mobileFragment")
    public int mobileFragment;

    @JsonKey("remainNumber")
    public int remainNumber;

    @JsonKey("timeSlot")
    public int timeSlot;

    /**
     * This is the only field here with a non-zero starting value.
     */
    @JsonKey("todayLeftNumber")
    public int todayLeftNumber = 10;//天天抢金币总次数 最多


}
