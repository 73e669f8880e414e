/*
 * Callbacks a screen implements to show a message, continue with a newly added child's ChildInfo,
 * or show or hide its send control.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.contract.base.BaseView;
import com.selvolio.yjj.modle.entity.res.ChildInfo;

/**
 *  添加学生
 */

public interface AddStudentView extends BaseView {

    void showViewToast(String message);

    void goToAddStudentClass(ChildInfo childInfo);

    void showSendView(boolean isVisibility);

}
