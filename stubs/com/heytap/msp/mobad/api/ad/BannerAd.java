package com.heytap.msp.mobad.api.ad;

import android.content.Context;

/** Stand-in for the ad SDK's banner ad, laid out by the app (see AdUnit). */
public class BannerAd extends AdUnit {
    public BannerAd(Context context, String posId) {
        super(context, posId, null, 0xFF90CAF9);
    }
}
