// Stand-in for vivo push's notification message (nothing in the app reads it).
package com.vivo.push.model;

public class UPSNotificationMessage {
}
