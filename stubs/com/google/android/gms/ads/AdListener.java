// Stand-in for Google Mobile Ads' AdListener (an ad service: no network, no real ads).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
