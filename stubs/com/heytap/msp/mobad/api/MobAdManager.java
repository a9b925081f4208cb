package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's manager: no network; it logs what it is asked under the tag "MobAd". */
public class MobAdManager {
    public static final String TAG = "MobAd";
    private static final MobAdManager sInstance = new MobAdManager();

    public static MobAdManager getInstance() {
        return sInstance;
    }

    public void init(Context context, String appId) {
        Log.i(TAG, "init " + appId);
    }

    public void exit(Context context) {
        Log.i(TAG, "exit");
    }
}
