/*
 * Holds fixed codes for the registration type, the client type and the upload policy lifetime. Its
 * mutable static fields let the registration, password-recovery and WeChat-pay screens pass values
 * to one another. These fields live only in memory, so they are empty again after the process
 * restarts.
 */
package com.selvolio.yjj.constant;

/**
 * 全局常量，以及注册流程、微信支付在界面之间传递的值
 */
public class Constant {
    /** 注册身份：学生 */
    public static final String REGISTER_TYPE_STUDENT = "1";
    /** 注册身份：家长 */
    public static final String REGISTER_TYPE_PARENT = "2";
    /** 客户端标识（安卓） */
    public static final String REGISTER_CLIENT_ID = "2";
    /** 上传策略有效期（秒） */
    public static final long UPYUNM_EXPIRATION = 600;

    //注册流程中各页面填写的内容
    public static String REGISTER_ACCOUNT;
    public static String REGISTER_NICK_NAME;
    public static String REGISTER_TYPE;
    public static String REGISTER_PSD;
    public static String REGISTER_VERIFY_CODE;
    public static String REGISTER_EMAIL;
    public static String REGISTER_MOBILE_PHONE;

    //找回密码的验证码
    public static String FORGET_VERIFY_CODE;

    //微信支付完成后返回的页面与订单号
    public static String WX_PAY_RETURNURL;
    public static String WX_PAY_ORDERNO;
}
