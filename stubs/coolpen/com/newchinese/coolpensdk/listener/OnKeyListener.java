// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.listener;

public interface OnKeyListener {
    void onKeyGenerated(String key);

    void onSetLocalKey();
}
