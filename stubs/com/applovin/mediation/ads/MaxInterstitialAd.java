// Stand-in for the ad SDK's full-screen ad. No ad is ever served, so it is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        // Always false, unlike the SDK's, which turns true after a load.
        return false;
    }

    public void showAd() {
    }
}
