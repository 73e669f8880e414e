/*
 * Password-reset callbacks: show a message or return to login.
 */
package com.selvolio.yjj.view.inf;

public interface ResetPwdView {

    void showViewToast(String message);

    void goToLogin();
}
