/*
 * Holds clock-in state: an access code, the point balance, the current and next clock-in types,
 * and an overtime flag.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class ClockInInfoBean {

    @JsonKey("access")
    public int access;

    @JsonKey("point")
    public long point;

    @JsonKey("currentClockInType")
    public int currentClockInType;


    @JsonKey("isOvertime")
    public int isOvertime;


    @JsonKey("nextClockInType")
    public int nextClockInType;


    /**
     * Starts at -1 rather than 0, so an unassigned time slot can be told apart from slot 0.
     */
    @JsonKey("timeSlot")
    public int timeSlot = -1 ;

}
