/*
 * Balance model in which account is an int count while vipAccount is kept as a string.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 答疑次数余额
 */
public class BalanceEntity {
    private int account;
    private String vipAccount;

    public int getAccount() {
        return account;
    }

    public String getVipAccount() {
        return vipAccount;
    }
}
