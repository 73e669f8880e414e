// Replacement for the edusky push client: a real socket client of the push socket (line protocol), written from the app's calls.
package com.edusky.message.api.message;

public class PushMessage {
    private final Body body;

    public PushMessage(String contentBody) {
        this.body = new Body(contentBody);
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        private final String contentBody;

        Body(String contentBody) {
            this.contentBody = contentBody;
        }

        public String getContentBody() {
            return contentBody;
        }
    }
}
