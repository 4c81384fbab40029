/*
 * Event object bundling a type, an error code, a code string and a state string; the constructor
 * sets all four, and each has its own getter and setter for later reads or replacement.
 */
package com.jallenia.power.event;

public class WeChatAuthEvent {
    private int type;

    private int errCode;

    private String code;

    private String state;

    public WeChatAuthEvent(int type,int errCode,String code,String state){
        this.type = type;
        this.errCode = errCode;
        this.code = code;
        this.state = state;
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
