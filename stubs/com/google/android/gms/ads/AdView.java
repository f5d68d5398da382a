// Stand-in for Google Mobile Ads' banner AdView (an ad service: no network, no real ads): once the
// SDK is initialised, a load shows a plain "Test Ad" label in place of a banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        if (MobileAds.appId != null) setText("Test Ad");
    }
}
