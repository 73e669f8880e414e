/*
 * Keeps account, password and client id in private fields that only the constructor sets; with no
 * getters or setters, the values can be read back only through toString or reflection.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：登录body
 * <br>
 */

public class LoginBody {


    /**
     * clientId : 2
     */

    private String account;
    private String password;
    private String clientId;

    public LoginBody(String account, String password, String clientId) {
        this.account = account;
        this.password = password;
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        return "LoginBody{" +
                "account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", clientId='" + clientId + '\'' +
                '}';
    }
}
