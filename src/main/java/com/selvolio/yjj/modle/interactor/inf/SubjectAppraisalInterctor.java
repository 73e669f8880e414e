/*
 * Declares fetching resource papers for a user id and an id, delivered as a
 * SubjectAppraisalListEntity list or as a failure code and message.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.SubjectAppraisalListEntity;

import java.util.List;

public interface SubjectAppraisalInterctor extends BaseInteractor {


    /**
     * 教辅资料
     */
    public void getResourcePapers(String userId, String id);


    interface CallBack {
        void onGetSubjectAppraisalListSucceed(List<SubjectAppraisalListEntity> entityList);

        void onGetSubjectAppraisalListFailure(int code, String msg);

    }
}
