/*
 * Stand-in for Facebook Audience Network's AudienceNetworkAds (the SDK is not served here): the
 * app only initialises it, and here that has nothing to set up.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
