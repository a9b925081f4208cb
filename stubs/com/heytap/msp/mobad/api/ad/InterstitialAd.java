package com.heytap.msp.mobad.api.ad;

import android.content.Context;

/** Stand-in for the ad SDK's interstitial ad (see AdUnit). */
public class InterstitialAd extends AdUnit {
    public InterstitialAd(Context context, String posId) {
        super(context, posId, null, 0xFFCE93D8);
    }
}
