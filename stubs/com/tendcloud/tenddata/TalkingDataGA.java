package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the game analytics SDK: no network; it keeps and logs what it is given. */
public class TalkingDataGA {
    static final String TAG = "Analytics";
    public static String appId;
    public static String channelId;
    public static final List<String> events = new ArrayList<>();

    public static void init(Context context, String appId, String channelId) {
        TalkingDataGA.appId = appId;
        TalkingDataGA.channelId = channelId;
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static void onEvent(String name, Map<String, Object> params) {
        events.add(name + " " + params);
        Log.i(TAG, "event " + name + " " + params);
    }
}
