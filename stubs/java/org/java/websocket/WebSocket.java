// Stand-in for org.java.websocket.WebSocket: the served Java-WebSocket library's connection interface.
package org.java.websocket;

public interface WebSocket extends org.java_websocket.WebSocket {
}
