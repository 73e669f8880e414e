/*
 * Extends BaseView with an unbind-success callback and a toast message callback.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.contract.base.BaseView;

public interface UnBindStudentView extends BaseView {

    void onUnBindSuccess();

    void showViewToast(String msg);
}
