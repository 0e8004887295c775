// Stand-in for org.java.websocket.drafts.Draft_6455: the served Java-WebSocket library's RFC 6455 draft.
package org.java.websocket.drafts;

public class Draft_6455 extends Draft {

    public Draft_6455() {
        super(new org.java_websocket.drafts.Draft_6455());
    }
}
