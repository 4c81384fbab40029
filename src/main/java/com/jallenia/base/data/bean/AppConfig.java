/*
 * Holds the app's remote settings under JSON keys: page links and display toggles, withdrawal
 * amounts, and reward tables for sign-in, idioms, point reduction, challenge rounds and the
 * turntable. AppConfig and its nested parameter classes are Serializable, so a whole instance can
 * go through Java serialization. String fields start as empty strings and idiomDailyLimit starts
 * at 50, so these keep a usable value when not assigned. Lists, arrays and nested objects start as
 * null.
 */
package com.jallenia.base.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.JsonKey;

public class AppConfig implements Serializable {


    @JsonKey("indexH5Link")
    public String indexH5Link = "";


    @JsonKey("indexH5Show")
    public int indexH5Show;

    @JsonKey("h5Sequence")
    public ArrayList<Integer> h5Sequence;




    @JsonKey("privacyAgreeUrl")
    public String privacyAgreeUrl = "";

    @JsonKey("serviceTermUrl")
    public String serviceTermUrl = "";

    /**
     * List-valued settings such as this one start as null, so check them before iterating.
     */
    @JsonKey("challengeRoundParams")
    public ArrayList<ChallengeRoundParams> challengeRoundParams;

    @JsonKey("idiomExtraRewardParams")
    public ArrayList<IdiomExtraRewardParams> idiomExtraRewardParams;

    @JsonKey("shareUrl")
    public String shareUrl = "";

    @JsonKey("pointReduceParams")
    public PointReduceParams pointReduceParams;

    @JsonKey("signParams")
    public ArrayList<SignParams> signParams;

    //控制关卡挑战页面是否可以点击
    @JsonKey("barrierFragment")
    public int barrierFragment;
    //控制手机勋章页面，是否可以点击
    @JsonKey("receiveMobileFragment")
    public int receiveMobileFragment;

    @JsonKey("advertising")
    public int advertising;

    //步速限制
    @JsonKey("stepNumberLimit")
    public int stepNumberLimit;
    //金币倍数
    @JsonKey("stepNumberTimes")
    public double stepNumberTimes;

    /**
     * A boxed Integer array, so both the array and any of its elements can be null. Unboxing a
     * null element throws NullPointerException.
     */
    @JsonKey("barrierRewardParams")
    public Integer[] barrierRewardParams;


    @JsonKey("randomPointFrom")
    public int randomPointFrom;
    //上限
    @JsonKey("randomPointTo")
    public int randomPointTo;
    //累计
    @JsonKey("randomPointLimit")
    public int randomPointLimit;
    //提现额度配置
    @JsonKey("withdrawParams")
    public ArrayList<Float> withdrawParams;

    //转盘抽奖
    @JsonKey("turntableDrawParams")
    public ArrayList<TurntableDrawParams> turntableDrawParams;

    @JsonKey("appid")
    public String appid = "";


    @JsonKey("redPacketAmt")
    public String redPacketAmt = "";

    @JsonKey("readId")
    public String readId = "";


    @JsonKey("idiomDailyLimit")  //成语闯关每日限制
    public int idiomDailyLimit = 50;


    /**
     * Each nested params class also implements Serializable, which Java serialization of AppConfig
     * needs because these types appear in its non-transient fields.
     */
    public static class SignParams implements Serializable {
        @JsonKey("point")
        public int point;

        @JsonKey("days")
        public int days;

    }

    public static class IdiomExtraRewardParams implements Serializable {

        @JsonKey("successGuessNum")
        public int successGuessNum;

        @JsonKey("rewardPoint")
        public int rewardPoint;


    }


    public static class PointReduceParams implements Serializable {


        /**
         * Both arrays hold boxed values, so elements can be null. Nothing in this class links the
         * lengths of the two arrays.
         */
        @JsonKey("timesArray")
        public Double[] timesArray ;

        @JsonKey("pointArray")
        public Long[] pointArray;
    }

    public static class ChallengeRoundParams implements Serializable {

        @JsonKey("stepNumber")
        public int stepNumber;

        @JsonKey("completePoint")
        public int completePoint;

        @JsonKey("enterPoint")
        public int enterPoint;

    }

    /**
     * One turntable entry with two separate double weights, an int count and an int type code.
     */
    public static class TurntableDrawParams implements Serializable {

        @JsonKey("weight")
        public double weight;

        @JsonKey("twoWeight")
        public double twoWeight;

        @JsonKey("number")
        public int number;

        @JsonKey("type")
        public int type;
    }




}
