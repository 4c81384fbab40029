/*
 * Holds the reply to an idiom answer: the answer text, a right-or-wrong flag, the extra reward,
 * and the description and source of both idioms.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class SubmitAnswer {

    @JsonKey("answer")
    public String answer;

    /**
     * The nested pointInfo object is typed as GetGoldBean, not PointInfo, so it also carries that
     * class's access code.
     */
    @JsonKey("pointInfo")
    public GetGoldBean pointInfo;

    @JsonKey("idiomOneDesc")
    public String idiomOneDesc;
    @JsonKey("idiomTwoDesc")
    public String idiomTwoDesc;
    @JsonKey("idiomOneSource")
    public String idiomOneSource;
    @JsonKey("idiomTwoSource")
    public String idiomTwoSource;

    @JsonKey("success")
    public int success; //0:答错了  1：答对了

    @JsonKey("rewardPoint")
    public int rewardPoint; //答对奖励的额外积分
}
