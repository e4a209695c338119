/*
 * Stand-in for the ad service's full-screen ad. An ad service is not rebuilt here: no ad ever
 * loads, so the listener never hears onAdLoaded and there is nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
