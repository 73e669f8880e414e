package com.selvolio.yjj.presenter.inf;

/**
 * 科目考评
 * <p/>
 */
public interface SubjectAppraisalPresenter extends BasePresenter {


    /**
     * 获取科目及试卷列表
     */
    void getResourcePapers(String isRead, String studentId);

}
