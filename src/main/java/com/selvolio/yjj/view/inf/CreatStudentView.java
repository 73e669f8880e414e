/*
 * Callbacks after creating a student: show a message or continue with an order number.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.contract.base.BaseView;

public interface CreatStudentView extends BaseView {
    void showViewToast(String message);

    void goToClass(String orderNo);

}
