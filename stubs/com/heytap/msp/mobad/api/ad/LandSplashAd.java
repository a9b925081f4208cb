package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Stand-in for the ad SDK's splash ad: it shows over the activity at once and is dismissed after 5 s. */
public class LandSplashAd extends AdUnit {
    public LandSplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(activity, posId, null, 0xFFFFCC80);
        log(params.title + " / " + params.desc + " timeout " + params.fetchTimeout);
        showAd();
        mHandler.post(listener::onAdShow);
        mHandler.postDelayed(listener::onAdDismissed, 5000);
    }
}
