/*
 * Splash-screen callbacks: play an animation, route to one of four screens, or show a toast
 * message.
 */
package com.selvolio.yjj.view.inf;

import android.view.animation.Animation;

public interface SplashView {

    void showAnimation(Animation animation);

    void goToMain();
    void goToBindStudent();
    void goToLogin();

    void goAddInfo();

    void showViewToast(String msg);
}
