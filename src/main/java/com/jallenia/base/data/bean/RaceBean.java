/*
 * Holds three int race status codes, one each for yesterday, today and tomorrow.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class RaceBean {

    @JsonKey("todayStatus")
    public int todayStatus;

    @JsonKey("tomorrowStatus")
    public int tomorrowStatus;

    @JsonKey("yesterdayStatus")
    public int yesterdayStatus;

}
