/*
 * Holds per-ad-position ordering settings tagged with JSON keys: three sequence strings, several
 * per-platform limit counts, a point range and a waiting time.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

/**
 * @Description: 广告顺序
 */
public class AdSequenceBean {

    /**
     * Every field is a boxed type with no initializer, so each one stays null until it is
     * assigned. Unboxing an unassigned field throws NullPointerException.
     */
    @JsonKey("adId")
    public Integer adId;
    @JsonKey("adPosition")
    public Integer adPosition;
    @JsonKey("backupSequence")
    public String backupSequence;
    @JsonKey("exceedLimitFillSequence")
    public String exceedLimitFillSequence;
    @JsonKey("fillSequence")
    public String fillSequence;
    @JsonKey("kuaishouLimitNumber")
    public Integer kuaishouLimitNumber;
    @JsonKey("pangolinLimitNumber")
    public Integer pangolinLimitNumber;
    @JsonKey("pangolinSeries")
    public Integer pangolinSeries;
    /**
     * pointFrom and pointTo are Long, while the other numeric fields are Integer.
     */
    @JsonKey("pointFrom")
    public Long pointFrom;
    @JsonKey("pointTo")
    public Long pointTo;
    @JsonKey("starLimitNumber")
    public Integer starLimitNumber;
    @JsonKey("tencentLimitNumber")
    public Integer tencentLimitNumber;
    @JsonKey("waitingSeconds")
    public Integer waitingSeconds;
    @JsonKey("wanweiLimitNumber")
    public Integer wanweiLimitNumber;
}
