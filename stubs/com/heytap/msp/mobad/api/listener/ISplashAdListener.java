package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's splash ad listener. */
public interface ISplashAdListener {
    void onAdShow();

    void onAdShow(String s);

    void onAdDismissed();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();
}
