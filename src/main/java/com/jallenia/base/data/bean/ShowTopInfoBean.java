/*
 * Holds top-banner info. randomType starts at 1 and uniqueNo starts as an empty string; every
 * other field starts at zero.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class ShowTopInfoBean {

    @JsonKey("randomType")
    public int randomType=1;

    @JsonKey("point")
    public long point= 0;

    @JsonKey("h5Type")
    public int h5Type= 0;

    @JsonKey("nextBarrierLevel")
    public int nextBarrierLevel= 0;

    @JsonKey("status")
    public int status= 0;

    @JsonKey("uniqueNo")
    public String uniqueNo= "";


}
