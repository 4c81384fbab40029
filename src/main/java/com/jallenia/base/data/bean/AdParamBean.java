package com.jallenia.base.data.bean;

import unnamed.JsonKey;

/**
 * @Description: 一拖三广告对应关系
 */
public class AdParamBean {

    /*    @param pointFrom 金币范围
     *     @param pointTo   金币范围
     *     @param adPosition 广告位置
     *     @param fillSequence 多个广告，逗号分割广告位ID
     *     @param pangolinWeight 穿山甲百分比
     *     @param starWeight 星图百分比
     *     @param tencentWeight 优量汇百分比
     *     @param waitingSeconds 开屏广告限制时间
     */

    @JsonKey("pointFrom")
    public int pointfrom;
    /**
     * The two point fields bound the coin range in which this ad mapping applies.
     */
    @JsonKey("pointTo")
    public int pointto;
    @JsonKey("adPosition")
    public int adposition;
    @JsonKey("fillSequence")
    public String fillsequence;
    @JsonKey("pangolinWeight")
    public int pangolinweight;
    @JsonKey("starWeight")
    public int starweight;
    @JsonKey("tencentWeight")
    public int tencentweight;

    /**
     * This is boxed, so it stays null when the server omits the key, unlike the int fields beside
     * it, which fall back to 0.
     */
    @JsonKey("waitingSeconds")
    public Integer waitingSeconds;
}
