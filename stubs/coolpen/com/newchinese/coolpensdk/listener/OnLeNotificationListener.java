// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.listener;

public interface OnLeNotificationListener {
    void onReadHistroyInfo();

    void onHistroyInfoDetected();

    void onHistroyInfoDeleted();
}
