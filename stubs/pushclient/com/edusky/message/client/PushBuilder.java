// Replacement for the edusky push client: a real socket client of the push socket (line protocol), written from the app's calls.
package com.edusky.message.client;

public class PushBuilder {
    private PushCallback callback;
    private byte deviceType;
    private String openId;

    public PushBuilder callback(PushCallback callback) {
        this.callback = callback;
        return this;
    }

    public PushBuilder deviceType(byte deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public PushBuilder openId(String openId) {
        this.openId = openId;
        return this;
    }

    public PushClient getClient() {
        return new PushClient(callback, deviceType, openId);
    }
}
