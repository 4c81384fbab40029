package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class PointInfo {

    /*
"accessDoublePoint":1,     //点击双倍是否成功            1: 点击双倍成功     2:已经点击过双倍     3: 可再次观看视频，领取双倍
    "doublePointSecret": "xxxxxxx", //双倍领取秘钥
    "money":10,              //最新的现金
    "point":9000,            //最新的积分
    "receivePoint":100,      //本次点击领取的积分
    "timeSlot":1,            //当前时间段
    * */

    @JsonKey("accessDoublePoint")
    public int accessDoublePoint;

    /**
     * The secret from this reply is the value that goes with a double-reward request.
     */
    @JsonKey("doublePointSecret")
    public String doublePointSecret;

    @JsonKey("money")
    public float money ;

    @JsonKey("point")
    public int point ;

    @JsonKey("receivePoint")
    public int receivePoint ;

    @JsonKey("timeSlot")
    public int timeSlot;

}
