package com.selvolio.yjj.presenter.inf;

/**
 * 选课页面数据
 * <p/>
 */
public interface MyCoursePresenter extends BasePresenter {
    /**
     * 可预约课程
     *
     * @param sortid
     * @param subjectid
     * @param gradeid
     * @param teacherid
     * @param coursetime
     */
    void getCourse(String userId, String sortid, String subjectid, String gradeid, String teacherid, String coursetime, String page, String limit);

    /**
     * 首页我的列表
     */
    void getMyCourse(String userId);


    /**
     * 获取孩子全部课程列表
     * sortid(必传)：0全部，1我的，2历史
     * subject（非必传）：科目id
     * grande（非必传）：年级id
     * teacherid（非必传）：老师id
     * coursetime（非必传）：见如下说明
     * page（非必传）：默认从第一页开始
     * limit（非必传）：默认10条/页
     */
    void getALlCourse(String userId, String sortid, String subjectid, String gradeid, String teacherid, String coursetime, String page, String limit);
}
