package com.selvolio.yjj.modle.entity.res;

/**
 * Payment signing fields from the server. Names follow the response keys, including packages for
 * the package value.
 */
public class WXSignEntity {

    /**
     * appid : <APP_ID>
     * noncestr : <NONCE_STR>
     * packages : Sign=WXPay
     * partnerid : <PARTNER_ID>
     * prepayid : <PREPAY_ID>
     * sign : <SIGN>
     * timestamp : <TIMESTAMP>
     */

    public String appid;
    public String noncestr;
    public String packages;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;

}
