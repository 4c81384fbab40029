/*
 * Holds two JsonKey-tagged integers, leftSeconds and startDoublePoint, as public fields.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class UserDoubleInfo {
    @JsonKey("leftSeconds")
    public int leftSeconds;

    @JsonKey("startDoublePoint")
    public int startDoublePoint;
}
