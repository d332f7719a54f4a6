/*
 * Stand-in for OneSignal 4.x's OSNotificationOpenedResult (the SDK is not served here): what the
 * opened handler would be given. Nothing opens a notification here, so it has no members.
 */
package com.onesignal;

public class OSNotificationOpenedResult {

    private OSNotificationOpenedResult() {
    }
}
