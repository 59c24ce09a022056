/*
 * Carries the common response fields: an int error code, an error message, an int reLogin value
 * and a long serverTime. The numbers default to 0 and the message to null when they are absent.
 */
package com.zendavan.commonlib.bean;

public class BaseResponse {

    private int errcode;
    private String errmsg;
    private int reLogin;
    private long serverTime;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getReLogin() {
        return reLogin;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setReLogin(int reLogin) {
        this.reLogin = reLogin;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
