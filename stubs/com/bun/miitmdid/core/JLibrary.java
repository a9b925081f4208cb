package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

/** Stand-in for the device-id SDK's loader: it keeps and logs the context it is given. */
public class JLibrary {
    public static Context context;

    public static void InitEntry(Context context) {
        JLibrary.context = context;
        Log.i("JLibrary", "InitEntry " + context.getPackageName());
    }
}
