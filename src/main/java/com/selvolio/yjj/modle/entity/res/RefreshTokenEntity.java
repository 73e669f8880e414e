/*
 * Holds a single token string, with a getter and no setter.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 刷新token
 */
public class RefreshTokenEntity {
    private String token;

    public String getToken() {
        return token;
    }
}
