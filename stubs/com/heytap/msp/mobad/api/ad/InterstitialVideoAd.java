package com.heytap.msp.mobad.api.ad;

import android.content.Context;

/** Stand-in for the ad SDK's interstitial video ad (see AdUnit). */
public class InterstitialVideoAd extends AdUnit {
    public InterstitialVideoAd(Context context, String posId) {
        super(context, posId, null, 0xFFF48FB1);
    }
}
