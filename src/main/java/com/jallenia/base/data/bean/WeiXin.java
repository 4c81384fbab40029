/*
 * Mutable holder for four values, type, errCode, code and state, with a getter and a setter for
 * each.
 */
package com.jallenia.base.data.bean;

/**
 * 微信数据传输自定义协议
 */
public class WeiXin {

    private String code;
    private int errCode;
    private String state;
    private int type;

    /**
     * Arguments come in the order type, errCode, code, state, which differs from the field order
     * above, so positional callers must follow this signature.
     */
    public WeiXin(int type,int errCode,String code,String state) {
        this.type=type;
        this.errCode=errCode;
        this.code=code;
        this.state=state;
    }


    public String getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

}
