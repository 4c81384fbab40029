/*
 * Holds the extra-reward status as a String, so compare it as text rather than as a number.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class IdiomExtraRewardBean {

    @JsonKey("idiomExtraRewardStatus")
    public String idiomExtraRewardStatus; //是否领取额外奖励：1：未领取 2：已领取



}
