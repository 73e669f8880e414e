package com.selvolio.yjj.presenter.inf;

/**
 * 资源分类
 * <p/>
 */
public interface BookTypePresenter extends BasePresenter {
    /**
     * 获取资源分类
     * isreadresult(必传):1或空：老用户登录(或没登录,默认1)；2:games用户；3： 新用户（新注册用户）；4：职初教师；
     * subjectid(HITA资源必传)：1：语文；2：数学；3：英语；4：科学；
     * typeid(HITA资源必传)：1=课本，2=专题，3=赛卷，4=中考，5=高考
     */

    void getBookType(String isRead, String subjectId, String typeId);


    /**
     * 获取试卷分类
     */
    void getBookTypes(String isRead, String subjectId, String typeId);
}
