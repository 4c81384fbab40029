/*
 * Holds the result of a level challenge: money and point balances, the points received,
 * double-point access with its secret, and a status code whose values are listed on its field.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class BarrierBean {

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

    @JsonKey("status")  //1:已挑战成功 2:已挑战失败 3:可再次挑战 4:即将开放
    public int status;







}
