// Stand-in for the door-station SDK's push registration record (vendor channel and its token).
package com.melsatra.jnisdk;

public class InfoPush {
    public int pushType;
    public String token;

    public InfoPush(int reserved, int pushType, int languageType, String token) {
        this.pushType = pushType;
        this.token = token;
    }
}
