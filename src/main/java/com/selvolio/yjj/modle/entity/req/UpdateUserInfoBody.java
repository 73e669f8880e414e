/*
 * Adds a head portrait, a nickname and a String schoolCode; that field hides the inherited int
 * schoolCode, so which one is read depends on whether the reference is typed as this class or as
 * the parent.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：完善用户信息 request body
 */
public class UpdateUserInfoBody extends CompleteUserInfoBody {

    // 头像
    public String headPortrait;

    // 昵称
    public String nickname;

    // 所在学校
    public String schoolCode;

    /**
     * The parent's text is followed directly by this class's part, with no separator between them.
     */
    @Override
    public String toString() {
        return super.toString() + "UpdateUserInfoBody{" +
                "headPortrait='" + headPortrait + '\'' +
                ", nickname='" + nickname + '\'' +
                ", schoolCode='" + schoolCode + '\'' +
                '}';
    }
}
