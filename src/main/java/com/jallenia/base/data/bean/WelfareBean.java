/*
 * Holds one JsonKey-tagged record of six public fields; endnumber is filled from the key
 * endNumber, so its field name and key differ in case.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class WelfareBean {
    @JsonKey("type")
    public int type;
    @JsonKey("desc")
    public String desc;
    @JsonKey("status")
    public int status;
    @JsonKey("limitnumber")
    public int limitnumber;
    @JsonKey("point")
    public int point;
    @JsonKey("endNumber")
    public int endnumber;
}
