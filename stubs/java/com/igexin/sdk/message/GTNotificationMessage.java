// Stand-in for Getui push's notification message (nothing in the app reads it).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
