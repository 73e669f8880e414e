/*
 * Request payload of two strings, a uuid and an openId, fixed at construction; toString renders
 * both values verbatim.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：扫码登录确认body
 */
public class ConfirmLoginBody {
    private String uuid;
    private String openId;

    public ConfirmLoginBody(String uuid, String openId) {
        this.uuid = uuid;
        this.openId = openId;
    }

    @Override
    public String toString() {
        return "ConfirmLoginBody{uuid='" + uuid + "', openId='" + openId + "'}";
    }
}
