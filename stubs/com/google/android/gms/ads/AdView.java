/*
 * Stand-in for the ad service's banner view. An ad service is not rebuilt here: this view serves no
 * ad and draws a plain bar where the banner goes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Serves no ad: the bar stays as it is. */
    public void loadAd(AdRequest request) {
    }
}
