package app.glide;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

/**
 * Handler for opened notifications; opening the app is all a tap does.
 */
public final class NotificationListener implements OneSignal.OSNotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
    }
}
