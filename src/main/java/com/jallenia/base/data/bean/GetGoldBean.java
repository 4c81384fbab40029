/*
 * Holds the reply to a gold collection: balances, points received, double-point access and secret,
 * the time slot, and an access code whose values are listed on its field.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class GetGoldBean {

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

    @JsonKey("access")
    public int access; //1:操作成功，领取金币。2:今日金币已领完。3:领取成功，领取金币超过24小时限制。0:领取失败，未达领取时间


}
