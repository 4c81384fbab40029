/*
 * Holds the reply to a luck draw: the drawn index, points and money, and the mobileFragment and
 * receiveMobileFragment counts.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class GetLuckBean {

    @JsonKey("index")
    public int index;

    @JsonKey("mobileFragment")
    public int mobileFragment;

    /**
     * money is a double here, while sibling reply beans such as GetGoldBean store it as a float.
     */
    @JsonKey("money")
    public double money;

    @JsonKey("point")
    public int point;
    @JsonKey("receiveMobileFragment")
    public int receiveMobileFragment;
    @JsonKey("receivePoint")
    public int receivePoint;
    @JsonKey("timeSlot")
    public int timeSlot;


}
