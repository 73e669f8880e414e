/*
 * Carries an openId, an account and a registerType, all strings, set together by the constructor
 * and left publicly writable.
 */
package com.selvolio.yjj.modle.entity.req;

public class Oldactive {

    /**
     * registerType : 1
     */

    public String openId;
    public String account;
    public String registerType;

    public Oldactive(String openId, String account, String registerType) {
        this.openId = openId;
        this.account = account;
        this.registerType = registerType;
    }
}
