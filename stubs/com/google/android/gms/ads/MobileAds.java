/*
 * Stand-in for Google Mobile Ads' MobileAds (the SDK is not served here): initialisation has
 * nothing to set up, so it just completes.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // No ad server here: every load answers with a no-fill error, so there is nothing to prepare.
    }
}
