/*
 * Pairs an openId with a code string, both set by the constructor.
 */
package com.selvolio.yjj.modle.entity.req;

public class ServeNumberBody {

    public String openId;
    public String code;

    public ServeNumberBody(String openId, String code) {
        this.openId = openId;
        this.code = code;
    }
}
