// Stand-in for the door-station SDK's logged-in user record.
package com.melsatra.jnisdk;

public class InfoUser {
    public int userID;

    @Override
    public String toString() {
        return "InfoUser{userID=" + userID + "}";
    }
}
