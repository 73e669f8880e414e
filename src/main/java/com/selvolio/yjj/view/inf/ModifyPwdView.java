/*
 * Password-change callbacks: show a message or return to login.
 */
package com.selvolio.yjj.view.inf;

public interface ModifyPwdView {

    void showViewToast(String message);

    void goToLogin();
}
