// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.listener;

import android.bluetooth.BluetoothDevice;

public interface OnBleScanListener {
    void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onScanCompleted();
}
