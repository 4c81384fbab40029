/*
 * Holds a step count paired with its date, which is kept as a String.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class StepDataBean {

    @JsonKey("steps")
    public int steps;

    @JsonKey("curDate")
    public String curDate;

}
