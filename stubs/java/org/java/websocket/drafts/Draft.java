// Stand-in for org.java.websocket.drafts.Draft: carries the served Java-WebSocket library's draft.
package org.java.websocket.drafts;

public abstract class Draft {

    private final org.java_websocket.drafts.Draft libraryDraft;

    protected Draft(org.java_websocket.drafts.Draft libraryDraft) {
        this.libraryDraft = libraryDraft;
    }

    public org.java_websocket.drafts.Draft getLibraryDraft() {
        return libraryDraft;
    }
}
