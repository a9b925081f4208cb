package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IAdListener;

/** Stand-in for the ad SDK's reward video ad (see AdUnit). */
public class RewardVideoAd extends AdUnit {
    public RewardVideoAd(Context context, String posId, IAdListener listener) {
        super(context, posId, listener, 0xFFA5D6A7);
    }
}
