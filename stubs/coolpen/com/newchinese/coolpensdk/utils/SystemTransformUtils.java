// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.utils;

public class SystemTransformUtils {
    private static final SystemTransformUtils INSTANCE = new SystemTransformUtils();

    public static SystemTransformUtils getInstance() {
        return INSTANCE;
    }

    public int hexToInt(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }
}
