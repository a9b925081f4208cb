package com.nearme.game.sdk.callback;

/** Stand-in for the game center SDK's exit callback. */
public interface GameExitCallback {
    void exitGame();
}
