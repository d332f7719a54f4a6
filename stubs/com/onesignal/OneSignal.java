/*
 * Stand-in for OneSignal 4.x's OneSignal (the SDK is not served here): push set-up. There is no
 * push server here, so no notification ever arrives and the opened handler is kept but never
 * called.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    private static Context appContext;

    private static String appId;

    private static OSNotificationOpenedHandler notificationOpenedHandler;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    public interface OSNotificationOpenedHandler {

        void notificationOpened(OSNotificationOpenedResult result);
    }
}
