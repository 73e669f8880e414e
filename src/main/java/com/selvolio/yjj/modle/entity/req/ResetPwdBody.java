/*
 * Password-reset payload of account, mobilePhone, password and verifyCode, all fixed by the
 * constructor; the class has no accessors, so its contents are visible only through toString.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：找回密码body（password 为 MD5）
 */
public class ResetPwdBody {
    private String account;
    private String mobilePhone;
    private String password;
    private String verifyCode;

    public ResetPwdBody(String account, String mobilePhone, String password, String verifyCode) {
        this.account = account;
        this.mobilePhone = mobilePhone;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public String toString() {
        return "ResetPwdBody{account='" + account + "', mobilePhone='" + mobilePhone + "', password='" + password
                + "', verifyCode='" + verifyCode + "'}";
    }
}
