// Replacement for the edusky push client: a real socket client of the push socket (line protocol), written from the app's calls.
package com.edusky.message.client;

public interface PushCallback {
    /** Called on the client's reader thread with a PushMessage. */
    void callback(Object msg);
}
