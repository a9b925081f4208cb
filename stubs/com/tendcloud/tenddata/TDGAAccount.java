package com.tendcloud.tenddata;

import android.util.Log;

/** Stand-in for the game analytics SDK's account: it keeps and logs the account id. */
public class TDGAAccount {
    public static String account;

    public static void setAccount(String id) {
        account = id;
        Log.i(TalkingDataGA.TAG, "account " + id);
    }
}
