/*
 * Declares submitting a CompleteUserInfoBody; CompleteUserInfoCallback returns the resulting
 * UserInfoEntity on success and only a status code on failure.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.req.CompleteUserInfoBody;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;

public interface CompleteUserInforInteractor extends BaseInteractor{
    void completeUserInfo(CompleteUserInfoBody userInfoBody);

    interface CompleteUserInfoCallback {
        void onSuccess(UserInfoEntity userInfoEntity);
        void onFailure(int statusCode);
    }
}
