/*
 * Mutable holder for a server reply: a status code, a message, a string-to-string map payload and
 * two int values, each read and written through a getter and setter with no checks.
 */
package com.quaratec.editing.entity;

import java.util.Map;

public class AdConfigModel {
    /**
     * An int field defaults to 0, so a code that was never set reads as ERRORCODE.
     */
    public final static int SUCCESSCODE = 200; //请求成功
    public final static int ERRORCODE = 0; //请求异常
    public final static int USEREXISTCODE = 1; //用户已经存在

    private int code;
    private String msg;
    /**
     * The getter returns and the setter stores this same map reference, so changes through either
     * are shared.
     */
    private Map<String, String> obj;

    private int vacation;
    private int closeAd;

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
