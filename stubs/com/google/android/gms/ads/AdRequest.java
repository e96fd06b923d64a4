// Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves: no ad is
// ever served, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code of a load for which no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
