// Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves: no ad is
// ever served, so a request carries nothing, and each load of one fails with no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    /** The error code of a load for which no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Tells the listener set by the time loadAd has returned that no ad was served. */
    void failLater(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener adListener = listener.get();
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        /**
         * Ignores the device id, unlike the SDK's builder, which records it so that the device is
         * served test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
