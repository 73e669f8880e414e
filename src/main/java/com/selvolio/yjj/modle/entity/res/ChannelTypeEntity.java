/*
 * Pairs a channel id string with a channel name; both are read-only.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 培训机构
 */
public class ChannelTypeEntity {
    private String channelId;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
