// Stand-in for org.java.websocket.WebSocketAdapter: the served Java-WebSocket library's listener adapter.
package org.java.websocket;

public abstract class WebSocketAdapter extends org.java_websocket.WebSocketAdapter {
}
