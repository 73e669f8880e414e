/*
 * Login-confirmation callbacks: toggle the button, end login, show a message, return to scanning.
 */
package com.selvolio.yjj.view.inf;

public interface ConfirmLoginView {
    void setBtnEnlabled(boolean from);

    void finishLogin();

    void showViewToast(String message);

    void goToScan();
}
