package com.ixdavo.evertalk.util.net;

/**
 * Outcome of a call to the intercom server, delivered on the main thread.
 */
public interface HttpTaskListener {

    /** The server answered; result is the reply body. */
    void onSuccess(String result);

    /** There is no network, so nothing was sent. */
    void NotNet();

    /** The request failed or the server answered with an error status. */
    void fail();
}
