package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's listener of its other ad units: loaded, then shown. */
public interface IAdListener {
    void onAdReady();

    void onAdShow();
}
