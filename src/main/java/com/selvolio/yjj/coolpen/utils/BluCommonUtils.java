/*
 * Holds four public string constants, so code that shares these key strings can refer to one
 * definition instead of repeating the literals.
 */
package com.selvolio.yjj.coolpen.utils;

public class BluCommonUtils {
    public final static String CONNECTED_PEN_ADDRESS = "CONNECTED_PEN_ADDRESS";
    public final static String SAVE_WRITE_PEN_KEY = "writePenKey";
    public final static String SAVE_CONNECT_BLU_INFO_NAME = "connectBluInfo_name";
    public final static String SAVE_CONNECT_BLU_INFO_ADDRESS = "connectBluInfo_Address";
}
