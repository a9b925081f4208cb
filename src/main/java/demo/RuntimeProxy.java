package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The app's side of the engine's runtime proxy, created with the activity that hosts the engine
 * and handed to it. The engine asks nothing of it yet.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    public RuntimeProxy(Activity activity) {
    }
}
