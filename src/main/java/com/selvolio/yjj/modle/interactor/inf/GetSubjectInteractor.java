/*
 * Declares fetching subjects for a user id, reported as a SubjectEntity list or as a code and
 * message.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.SubjectEntity;

import java.util.List;

public interface GetSubjectInteractor extends BaseInteractor {
    void getSubjects(String userId);

    interface CallBack {

        void onGetSuccess(List<SubjectEntity> list);

        void onGetFailure(int code, String msg);
    }
}
