/*
 * Holds two public strings, sign and type, with no constructor, so both start as null.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * description： 用户类型
 */

public class SignEntity {


    /**
     * type : 0
     */

    public String sign;
    public String type;

}
