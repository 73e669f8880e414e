/*
 * Declares password login and retrieval of the parent's bound students; LoginCallback reports each
 * outcome, with login failures carrying a status code and message.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;

import java.util.List;

public interface LoginInteractor extends BaseInteractor {
    /**
     * 登陆
     * */
    void login(String loginname, String passwd);
    /**
     * 获取家长绑定的学生
     * */
    void getChildren(String userId,int state);

    interface LoginCallback {

        void onLoginSuccess(UserInfoEntity userInfo);

        void onLoginFailure(int statusCode, String msg);

        void onGetSuccess(List<ChildInfo> infoList);

        /**
         * Takes no arguments, so a failed children fetch reports no code or message.
         */
        void onGetFailure();

    }
}
