package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

/** Stand-in for the game engine's APK updater: there is never an update, so it answers 1 at once. */
public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        callback.onReceiveValue(1);
    }
}
