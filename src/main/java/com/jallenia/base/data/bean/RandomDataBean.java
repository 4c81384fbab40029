package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class RandomDataBean {
    //获得随机文案数据
    @JsonKey("point")
    public int point; //积分

    @JsonKey("h5Type")
    public int h5Type; //是否是h5，1:是，2：不是

    /**
     * status is boxed, so a missing key gives null rather than 0.
     */
    @JsonKey("status")
    public Integer status; //0:未开启，1：直接跳过  2：跳过其中一个面板

    /**
     * randomType is 0 to 5, as listed on the next line.
     */
    @JsonKey("randomType")
    public int randomType; //0=无 1=步速分享 2=答对额外奖励 3=随机双倍 4=看激励广告必赚 5=挑战下一关

}
