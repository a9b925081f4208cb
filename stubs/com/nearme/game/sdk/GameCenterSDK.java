package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

/**
 * Stand-in for the game center SDK: no account and no server. It logs what it is asked under the
 * tag "GameCenter"; onExit exits as a player who confirms; doGetVerifiedInfo answers what a test
 * set in verifiedAnswer (an age string, or an Integer failure code), else a failure that is not
 * 1013.
 */
public class GameCenterSDK {
    private static final String TAG = "GameCenter";
    private static final GameCenterSDK sInstance = new GameCenterSDK();
    public static Object verifiedAnswer;

    public static void init(String appSecret, Context context) {
        Log.i(TAG, "init " + appSecret + " " + context.getPackageName());
    }

    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject");
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        Log.i(TAG, "onExit");
        callback.exitGame();
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        Log.i(TAG, "doGetVerifiedInfo " + verifiedAnswer);
        if (verifiedAnswer instanceof String) {
            callback.onSuccess((String) verifiedAnswer);
        } else {
            callback.onFailure("not verified", verifiedAnswer instanceof Integer ? (Integer) verifiedAnswer : 1012);
        }
    }
}
