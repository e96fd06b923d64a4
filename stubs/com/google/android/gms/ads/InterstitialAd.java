// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves. No ad is
// ever served: each load fails with ERROR_CODE_NO_FILL, delivered on the main looper after loadAd
// returns, to the listener set by then; show has no loaded ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * Drops the unit id, which the SDK's InterstitialAd keeps and uses for its requests.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.failLater(() -> adListener);
    }

    public void show() {
    }
}
