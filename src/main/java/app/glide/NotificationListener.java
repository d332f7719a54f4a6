package app.glide;

import com.onesignal.d3_2;

/**
 * Implements d3_2.s_2 and declares no members of its own.
 */
public final class NotificationListener implements d3_2.s_2 {
}
