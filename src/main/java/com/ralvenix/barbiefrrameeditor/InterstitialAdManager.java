/*
 * Each call creates a new interstitial, sets a listener that shows it as soon as it loads, and
 * then starts the load.
 */
package com.ralvenix.barbiefrrameeditor;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** Requests a full-screen ad and shows it once it has loaded. */
public class InterstitialAdManager {

    public void loadInterstitial(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        // The load runs asynchronously, so this call returns before any ad appears.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
