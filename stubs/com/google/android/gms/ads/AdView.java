// Stand-in for the Google Mobile Ads SDK's banner AdView, which no registry here serves: an empty
// view that layouts can hold. No ad is ever served: each load fails with ERROR_CODE_NO_FILL,
// delivered on the main looper after loadAd returns, to the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        // Ignores the adSize and adUnitId layout attributes, which the SDK's AdView reads.
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.failLater(() -> adListener);
    }
}
