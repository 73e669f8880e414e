// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.manager;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.newchinese.coolpensdk.listener.OnBleScanListener;
import com.newchinese.coolpensdk.listener.OnConnectListener;
import com.newchinese.coolpensdk.listener.OnElectricityRequestListener;
import com.newchinese.coolpensdk.listener.OnKeyListener;
import com.newchinese.coolpensdk.listener.OnLeNotificationListener;
import com.newchinese.coolpensdk.listener.OnReadRssiListener;

import java.util.UUID;

/**
 * A stand-in pen: the phone's Bluetooth adapter is real, the pen is one fake device (PEN_ADDRESS)
 * that scanning finds and that connects, pairs by key, reports its battery and disconnects. The
 * answers arrive on the main thread, as the SDK's callbacks do.
 */
public class BluetoothLe {
    public static final String PEN_ADDRESS = "00:11:22:33:44:55";
    private static final int PEN_RSSI = -50;
    private static final String PEN_ELECTRICITY = "aa5a";
    private static final BluetoothLe INSTANCE = new BluetoothLe();

    private Handler handler;
    private OnBleScanListener scanListener;
    private OnLeNotificationListener notificationListener;
    private OnKeyListener keyListener;
    private OnConnectListener connectListener;
    private OnElectricityRequestListener electricityListener;
    private Runnable scanTask;
    private Runnable antiLostTask;
    private boolean connected;
    private String localKey;

    public static BluetoothLe getDefault() {
        return INSTANCE;
    }

    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public void setOnBleScanListener(OnBleScanListener listener) {
        scanListener = listener;
    }

    public void setOnLeNotificationListener(OnLeNotificationListener listener) {
        notificationListener = listener;
    }

    public void setOnKeyListener(OnKeyListener listener) {
        keyListener = listener;
    }

    public void setOnConnectListener(OnConnectListener listener) {
        connectListener = listener;
    }

    public void setOnElectricityRequestListener(OnElectricityRequestListener listener) {
        electricityListener = listener;
    }

    public boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) adapter.enable();
    }

    public void startScan() {
        stopScan();
        // Nothing is scanned: a single main-thread post reports the fixed address with a fixed
        // RSSI and an empty scan record when the adapter is on, then calls onScanCompleted.
        scanTask = () -> {
            scanTask = null;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (scanListener == null) return;
            if (adapter != null && adapter.isEnabled()) {
                scanListener.onScanResult(adapter.getRemoteDevice(PEN_ADDRESS), PEN_RSSI, new byte[0]);
            }
            scanListener.onScanCompleted();
        };
        handler().post(scanTask);
    }

    public void stopScan() {
        if (scanTask != null) handler().removeCallbacks(scanTask);
        scanTask = null;
    }

    /**
     * Empty here: there are no retry settings to reset.
     */
    public void resetRetryConfig() {
    }

    public void connectBleDevice(String address) {
        if (connectListener != null) connectListener.isConnecting();
        handler().post(() -> {
            // Only the fixed address can connect, and every failure reports code -1; the key
            // exchange is imitated by asking the app for its kept key and, when setKey supplied
            // none, handing it a random 32-hex-digit key.
            if (!PEN_ADDRESS.equalsIgnoreCase(address) || !isBluetoothOpen()) {
                connected = false;
                if (connectListener != null) connectListener.onFailed(-1);
                return;
            }
            // The pen asks for the key the phone kept; with none it makes a new one.
            localKey = null;
            if (keyListener != null) keyListener.onSetLocalKey();
            if ((localKey == null || localKey.isEmpty()) && keyListener != null) {
                keyListener.onKeyGenerated(UUID.randomUUID().toString().replace("-", ""));
            }
            connected = true;
            if (connectListener != null) connectListener.onConnected();
        });
    }

    public void setKey(String key) {
        localKey = key;
    }

    public void disconnectBleDevice() {
        disableAntiLost();
        handler().post(() -> {
            connected = false;
            if (connectListener != null) connectListener.onDisconnected();
        });
    }

    public boolean getConnected() {
        return connected;
    }

    /** 1 and 3 are history commands (this pen keeps no history), 4 asks for the battery level. */
    public void sendBleInstruct(int instruct) {
        // Only 3 and 4 get an answer, 4 always reports the same fixed battery string, and nothing
        // is sent while disconnected.
        if (!connected) return;
        handler().post(() -> {
            if (instruct == 3 && notificationListener != null) {
                notificationListener.onHistroyInfoDeleted();
            } else if (instruct == 4 && electricityListener != null) {
                electricityListener.onElectricityDetected(PEN_ELECTRICITY);
            }
        });
    }

    public void enableAntiLost(int intervalMs, OnReadRssiListener listener) {
        disableAntiLost();
        antiLostTask = new Runnable() {
            @Override
            public void run() {
                if (!connected) return;
                // The RSSI is a fixed value rather than one read from the pen.
                listener.onSuccess(PEN_RSSI);
                handler().postDelayed(this, intervalMs);
            }
        };
        handler().postDelayed(antiLostTask, intervalMs);
    }

    public void disableAntiLost() {
        if (antiLostTask != null) handler().removeCallbacks(antiLostTask);
        antiLostTask = null;
    }
}
