/*
 * Registration payload of eight strings, all set together by the constructor. Only password has a
 * getter and setter, so it is the one field other code can read or replace after construction.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：注册body
 */
public class RegisterBody {
    private String account;
    private String password;
    private String registerType;
    private String nickname;
    private String email;
    private String mobilePhone;
    private String verifyCode;
    private String clientId;

    public RegisterBody(String account, String password, String registerType, String nickname, String email,
                        String mobilePhone, String verifyCode, String clientId) {
        this.account = account;
        this.password = password;
        this.registerType = registerType;
        this.nickname = nickname;
        this.email = email;
        this.mobilePhone = mobilePhone;
        this.verifyCode = verifyCode;
        this.clientId = clientId;
    }

    /**
     * Returns the password as currently stored, which reflects any later setPassword call rather
     * than the constructor argument.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Replaces the password in place, and toString then prints the new value.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // Any of the eight fields left null prints as the text null within quotes, for example
        // email='null'.
        return "RegisterBody{account='" + account + "', password='" + password + "', registerType='" + registerType
                + "', nickname='" + nickname + "', email='" + email + "', mobilePhone='" + mobilePhone
                + "', verifyCode='" + verifyCode + "', clientId='" + clientId + "'}";
    }
}
