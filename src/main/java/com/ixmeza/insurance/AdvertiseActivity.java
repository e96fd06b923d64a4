/*
 * Shows one interstitial ad before opening a page in the in-app browser. onCreate copies the name
 * and url extras from the launching intent, initializes the Mobile Ads SDK and requests an ad, and
 * the listener shows the ad as soon as it loads. A load failure and closing the ad both call
 * openBrowser, which hands the same two extras to Browser and finishes this activity.
 */
package com.ixmeza.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AdvertiseActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    /**
     * Read from the launching intent in onCreate and forwarded unchanged by openBrowser; either is
     * null when the launching intent lacks that extra.
     */
    String bankurl,bankname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_advertise);
    ViewPump.init(ViewPump.builder()
            .addInterceptor(new CalligraphyInterceptor(
                    new CalligraphyConfig.Builder()
                            .setDefaultFontPath("font/montserrat_regular.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build())).build());
    Intent intent = getIntent();
    bankname = intent.getStringExtra("bankname");
    bankurl = intent.getStringExtra("bankurl");
    MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.Admob_appid));

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstatial));
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.testdevice)).build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown the moment it loads; Browser is opened only once it is closed,
                // through onAdClosed.
                mInterstitialAd.show();
                }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load goes straight to the browser, so no ad is never a dead end.
                openBrowser();
            }
            @Override
            public void onAdOpened() {

            }
            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                openBrowser();
            }
        });
    }

    public void openBrowser(){
        Intent intent = new Intent(getApplicationContext(), Browser.class);
        intent.putExtra("bankname",bankname);
        intent.putExtra("bankurl",bankurl);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back in Browser does not return to
        // the ad screen.
        finish();
    }

    /**Attaching context for font change**/
    @Override
    protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
