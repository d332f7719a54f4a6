/*
 * Stand-in for Google Mobile Ads' NativeAdOptions (the SDK is not served here): options of a
 * native ad request; only the defaults, from NativeAdOptions.Builder().build(), are used.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public Builder() {
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
