// Stand-in for org.java.websocket.handshake.ServerHandshake: the server's handshake reply; its callers read nothing from it.
package org.java.websocket.handshake;

public interface ServerHandshake {
}
