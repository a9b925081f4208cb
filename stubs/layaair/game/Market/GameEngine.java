package layaair.game.Market;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * Stand-in for the game engine: it runs no game script. It keeps and logs the proxy, options and
 * state it is given, and its view is a plain dark green placeholder where the game would draw.
 */
public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    public IPluginRuntimeProxy proxy;
    public final Map<String, String> options = new HashMap<>();
    public int initValue;
    public String state = "created";
    private final View mView;

    public GameEngine(Context context) {
        mView = new View(context);
        mView.setBackgroundColor(0xFF1B5E20);
    }

    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
        Log.i(TAG, "runtime proxy " + proxy.getClass().getName());
    }

    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
        Log.i(TAG, "option " + key + "=" + value);
    }

    public void game_plugin_init(int value) {
        initValue = value;
        setState("started");
    }

    public View game_plugin_get_view() {
        return mView;
    }

    public void game_plugin_onPause() {
        setState("paused");
    }

    public void game_plugin_onResume() {
        setState("resumed");
    }

    public void game_plugin_onDestory() {
        setState("destroyed");
    }

    private void setState(String state) {
        this.state = state;
        Log.i(TAG, state);
    }
}
