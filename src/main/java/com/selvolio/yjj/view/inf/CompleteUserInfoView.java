/*
 * Callbacks for completing user info: show a message, close the screen, or open main.
 */
package com.selvolio.yjj.view.inf;

public interface CompleteUserInfoView {

    void showViewToast(String message);

    void finishView();

    void goToMain();

}
