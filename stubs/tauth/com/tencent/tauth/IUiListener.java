// Stand-in for the QQ open SDK (a share service), written from the app's calls: QQ is not installed here.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
