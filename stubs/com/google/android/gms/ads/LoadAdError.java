/*
 * Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served here): the error a failed ad
 * load reports. Here every load fails with code 3 ("No fill."), as there is no ad server.
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
