/*
 * Holds four values for one message row: msgurl as an int, and name, number and time as strings,
 * all public and set by the constructor.
 */
package com.selvolio.yjj.modle.entity.res;

public class MessageEntity {
    public int msgurl;
    public String name;
    public String number;
    public String time;

    public MessageEntity(int msgurl, String name, String number, String time) {
        this.msgurl = msgurl;
        this.name = name;
        this.number = number;
        this.time = time;
    }
}
