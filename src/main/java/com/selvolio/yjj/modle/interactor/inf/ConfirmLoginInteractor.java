/*
 * Declares QR-code login actions, scanning and confirming, each keyed by QR code id and user id.
 */
package com.selvolio.yjj.modle.interactor.inf;

public interface ConfirmLoginInteractor extends BaseInteractor {

    void affirmLogin(String qrCodeId, String userId);

    void scanLogin(String qrCodeId, String userId);

    interface Callback {
        void onSuccess(int code);

        void onFailure(int statusCode, int type, String msg);
    }

}
