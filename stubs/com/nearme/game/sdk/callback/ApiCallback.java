package com.nearme.game.sdk.callback;

/** Stand-in for the game center SDK's answer callback. */
public interface ApiCallback {
    void onSuccess(String response);

    void onFailure(String resultMsg, int resultCode);
}
