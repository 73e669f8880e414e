// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.listener;

public interface OnConnectListener {
    void onConnected();

    void onDisconnected();

    void onFailed(int code);

    void isConnecting();
}
