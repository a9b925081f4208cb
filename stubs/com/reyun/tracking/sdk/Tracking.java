package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the install tracking SDK: no network; it keeps and logs what it is given. */
public class Tracking {
    public static String appKey;
    public static String channelId;

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Tracking.appKey = appKey;
        Tracking.channelId = channelId;
        Log.i("Tracking", "init " + appKey + " " + channelId);
    }
}
