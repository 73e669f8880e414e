package com.selvolio.yjj.presenter.inf;

/**
 * 添加学生
 * <p/>
 */
public interface AddStudentPresenter extends BasePresenter {
    /**
     * 绑定学生
     *
     * @param id
     * @param pid
     */
    void bindstudent(String id, String pid);

    /**
     * 查找学生
     *
     * @param account
     */
    void findStudent(String account);
}
