/*
 * Declares fetching version information by a type string, returned as a VersionEntity or as a
 * failure code and message.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.VersionEntity;

public interface VersionInteractor extends BaseInteractor {
    void getVersion(String type);

    interface CallBack {
        void onGetVersionSucceed(VersionEntity entity);

        void onGetMessageListFailure(int code, String msg);

    }
}
