// Stand-in for org.java.websocket.client.WebSocketClient: hands the connection to the served Java-WebSocket library.
package org.java.websocket.client;

import java.net.URI;

import org.java.websocket.drafts.Draft;
import org.java.websocket.handshake.ServerHandshake;

public abstract class WebSocketClient {

    private final org.java_websocket.client.WebSocketClient client;

    public WebSocketClient(URI serverUri, Draft draft) {
        client = new org.java_websocket.client.WebSocketClient(serverUri, draft.getLibraryDraft()) {
            @Override
            public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
                WebSocketClient.this.onOpen(new ServerHandshake() {
                });
            }

            @Override
            public void onMessage(String message) {
                WebSocketClient.this.onMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                WebSocketClient.this.onClose(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                WebSocketClient.this.onError(ex);
            }
        };
    }

    /** Connects on the library's own thread; the result arrives through onOpen or onClose. */
    public void connect() {
        client.connect();
    }

    public void close() {
        client.close();
    }

    public void send(String text) {
        client.send(text);
    }

    public abstract void onOpen(ServerHandshake handshakedata);

    public abstract void onMessage(String message);

    public abstract void onClose(int code, String reason, boolean remote);

    public abstract void onError(Exception ex);
}
