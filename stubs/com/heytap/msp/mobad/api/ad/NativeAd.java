package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IAdListener;

/** Stand-in for the ad SDK's native ad, laid out by the app, which reports its show and click (see AdUnit). */
public class NativeAd extends AdUnit {
    public NativeAd(Context context, String posId, IAdListener listener) {
        super(context, posId, listener, 0xFFFFF59D);
    }

    public void reportShow() {
        log("reported shown");
    }

    public void reportClick() {
        log("reported clicked");
    }
}
