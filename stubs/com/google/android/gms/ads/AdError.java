/*
 * Stand-in for Google Mobile Ads' AdError (the SDK is not served here): an error code and message
 * from the ad SDK.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;

    private final String message;

    /**
     * The domain is ignored here, unlike the SDK, which keeps it.
     */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
