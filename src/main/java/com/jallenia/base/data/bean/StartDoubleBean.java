/*
 * Holds the seconds remaining and the point value for starting double points.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class StartDoubleBean {


    @JsonKey("leftSeconds")
    public int leftSeconds;

    @JsonKey("startDoublePoint")
    public int startDoublePoint; //开启双倍的积分

}
