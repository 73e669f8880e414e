/*
 * Forgot-password callbacks: show a message or open an activity class, passing the mobile number.
 */
package com.selvolio.yjj.view.inf;

public interface ForgetPassView {
    void showViewToast(String message);

    void goToClass(Class<?> clazz, String mobile);
}
