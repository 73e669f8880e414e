/*
 * Password-change payload carrying an openId with old and new password strings; all three are set
 * once by the constructor and can be observed only through toString.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：修改密码body（密码均为 MD5）
 */
public class ModifyPwdBody {
    private String openId;
    private String oldPassword;
    private String newPassword;

    public ModifyPwdBody(String openId, String oldPassword, String newPassword) {
        this.openId = openId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public String toString() {
        return "ModifyPwdBody{openId='" + openId + "', oldPassword='" + oldPassword + "', newPassword='" + newPassword + "'}";
    }
}
