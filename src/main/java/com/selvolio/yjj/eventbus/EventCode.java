/*
 * Each constant's value is exactly its own name, so a code received as a string can be matched
 * with equals against these constants, and two constants with the same value could not be told
 * apart.
 */
package com.selvolio.yjj.eventbus;

/**
 * eventBus事件code
 */
public class EventCode {
    public final static String REFRESH_USERINFO = "REFRESH_USERINFO";

    public final static String REFRESH_MAIN = "REFRESH_MAIN";

    public final static String CHANGE_USER = "CHANGE_USER";

    public final static String FINISH_REGISTER = "FINISH_REGISTER";

    public final static String MSG_COUNT = "MSG_COUNT";

    public final static String UNBIND_SUCCESS = "UNBIND_SUCCESS";


}
