package com.selvolio.yjj.presenter.inf;

/**
 * 创建学生
 * <p/>
 */
public interface CreatStudentPresenter extends BasePresenter {
    /**
     * 创建学生
     *
     * @param userId
     * @param userName
     * @param gender
     * @param birthDay
     * @param areaValue
     */
    void creatStudent(String userId, String userName, int gender, String birthDay,String areaValue);
}
