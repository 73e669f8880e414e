// Replacement for the edusky push client: a real socket client of the push socket (line protocol), written from the app's calls.
package com.edusky.message.client;

import com.edusky.message.api.message.PushMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Connects on its own thread, registers with "REGISTER <deviceType> <openId>\n" and hands every
 * line the server sends (a message's JSON content body) to the callback as a PushMessage.
 */
public class PushClient {
    private final PushCallback callback;
    private final byte deviceType;
    private final String openId;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile Channel channel;

    PushClient(PushCallback callback, byte deviceType, String openId) {
        this.callback = callback;
        this.deviceType = deviceType;
        this.openId = openId;
    }

    public void connect(String host, int port) {
        executor.execute(() -> {
            try (Socket socket = new Socket(host, port)) {
                channel = new Channel(socket);
                OutputStream out = socket.getOutputStream();
                out.write(("REGISTER " + deviceType + " " + openId + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty() && callback != null) callback.callback(new PushMessage(line));
                }
            } catch (IOException e) {
                if (channel == null || !channel.closed) e.printStackTrace();
            }
        });
    }

    /** The open connection, null until connected. */
    public Channel getChannel() {
        return channel;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public static class Channel {
        private final Socket socket;
        private volatile boolean closed;

        Channel(Socket socket) {
            this.socket = socket;
        }

        public void close() {
            closed = true;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
