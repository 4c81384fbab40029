/*
 * Holds the earn-gold page data: sign-in streak and double-sign state, money and point balances,
 * and three task lists whose elements are the nested classes below. The list fields start as null
 * until assigned.
 */
package com.jallenia.base.data.bean;

import java.util.List;

import unnamed.JsonKey;

public class EarnGoldBean {

    @JsonKey("continuityDays")
    public int continuityDays;

    @JsonKey("doubleSigned")
    public int doubleSigned;

    @JsonKey("doubleSignedSecret")
    public String doubleSignedSecret;


    @JsonKey("money")
    public float money;


    @JsonKey("newbieTaskList")
    public List<NewbieTaskList> newbieTaskList;


    /**
     * The point field is long here, while the points inside the nested task entries are int.
     */
    @JsonKey("point")
    public long point;

    @JsonKey("pointDailyTaskList")
    public List<PointDailyTaskList> pointDailyTaskList;

    @JsonKey("signed")
    public int signed;

    @JsonKey("sportsClockInList")
    public List<SportsClockInList> sportsClockInList;

    /**
     * A newbie task entry with a completion flag, a point amount and a type code.
     */
    public static class NewbieTaskList {

        @JsonKey("isComplete")
        public int isComplete;

        @JsonKey("point")
        public int point;

        @JsonKey("type")
        public int type;

        public String id = "";


    }

    public static class PointDailyTaskList {

        @JsonKey("completeNumber")
        public int completeNumber;

        @JsonKey("limitPointFrom")
        public int limitPointFrom;

        @JsonKey("point")
        public int point;

        @JsonKey("timeSlot")
        public int timeSlot;

        @JsonKey("total")
        public int total;

        @JsonKey("type")
        public int type;

        public String id = "";

        public int access;

    }

    public static class SportsClockInList {

        @JsonKey("completeNumber")
        public int completeNumber;

        @JsonKey("intervalSeconds")
        public int intervalSeconds;

        @JsonKey("point")
        public int point;

        @JsonKey("status")
        public int status;

        @JsonKey("timeSlot")
        public int timeSlot;

        @JsonKey("total")
        public int total;

        @JsonKey("type")
        public int type;

        public String id = "";


    }


}
