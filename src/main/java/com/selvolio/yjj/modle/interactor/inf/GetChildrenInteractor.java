/*
 * Declares fetching children for a user id and an int state, delivered as a ChildInfo list.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.ChildInfo;

import java.util.List;

public interface GetChildrenInteractor extends BaseInteractor {
    void getChildren(String userId,int state);

    interface CallBack {

        void onGetSuccess(List<ChildInfo> infoList);

        void onGetFailure(int code, String msg);

    }
}
