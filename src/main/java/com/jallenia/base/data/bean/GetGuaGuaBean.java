/*
 * Holds the reply to a scratch-card collection: balances, points received, double-point data, the
 * time slot, and the fragment result.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class GetGuaGuaBean {

    @JsonKey("accessDoublePoint")
    public int accessDoublePoint;

    @JsonKey("doublePointSecret")
    public String doublePointSecret;


    @JsonKey("money")
    public float money;

    @JsonKey("point")
    public int point;

    @JsonKey("receivePoint")
    public int receivePoint;


    @JsonKey("timeSlot")
    public int timeSlot;

    /**
     * The Java name fishNum differs from its JSON tag "index". Search for the tag when tracing
     * this value.
     */
    @JsonKey("index")
    public int fishNum; //碎片编号

    @JsonKey("todayComplete")
    public boolean todayComplete; //是否获得碎片


}
