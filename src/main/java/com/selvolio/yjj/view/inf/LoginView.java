/*
 * Login callbacks: show a message or route to the next screen.
 */
package com.selvolio.yjj.view.inf;

public interface LoginView {

    void showViewToast(String text);

    void goToMain();

    void goToBindStudent();

    void goToAddInformation();

    void goToLogin();

}
