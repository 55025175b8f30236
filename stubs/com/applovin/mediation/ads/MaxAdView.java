// Stand-in for the ad SDK's banner view: a plain, empty view. No ad is ever served.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

public class MaxAdView extends View {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    /**
     * Empty here, unlike the SDK's, which requests a banner.
     */
    public void loadAd() {
    }
}
