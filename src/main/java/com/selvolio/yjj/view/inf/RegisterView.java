/*
 * Registration callbacks: a message, opening a class with the mobile number, and verification
 * success.
 */
package com.selvolio.yjj.view.inf;

public interface RegisterView {
    void showViewToast(String message);

    void goToClass(Class<?> clazz, String mobile);

    void verifySuccess(int type);


}
