/*
 * Holds one user record as public fields, each tagged through JsonKey with a key spelled exactly
 * like its field name.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class UserBean {

    @JsonKey("bindInviteCode")
    public int bindInviteCode;

    @JsonKey("bindMobile")
    public int bindMobile;

    @JsonKey("bindWechat")
    public int bindWechat;

    /**
     * expireTime, like the other flag and count fields here, is a plain int that keeps whatever
     * number was stored, while money is the only fractional field.
     */
    @JsonKey("expireTime")
    public int expireTime;
    @JsonKey("headimgurl")
    public String headimgurl;
    @JsonKey("id")
    public int id;
    @JsonKey("inviteCode")
    public String inviteCode;
    @JsonKey("isNewCustomer")
    public int isNewCustomer;
    @JsonKey("money")
    public float money;
    @JsonKey("nickname")
    public String nickname;
    @JsonKey("point")
    public int point;
    @JsonKey("hasShowDoubleDialog")
    public int hasShowDoubleDialog;

    @JsonKey("refreshToken")
    public String refreshToken;
    @JsonKey("startDoublePoint")
    public int startDoublePoint;

    @JsonKey("stepNumber")
    public int stepNumber;

    @JsonKey("stepSalt")
    public String stepSalt;

    @JsonKey("token")
    public String token;
    @JsonKey("valid")
    public int valid;
    @JsonKey("withdrawLimitMinutes")
    public int withdrawLimitMinutes;

    @JsonKey("hasWithdraw")
    public int hasWithdraw;
}
