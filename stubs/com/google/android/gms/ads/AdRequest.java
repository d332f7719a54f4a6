/*
 * Stand-in for Google Mobile Ads' AdRequest (the SDK is not served here): an ad request with no
 * targeting, made by AdRequest.Builder().build().
 */
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
